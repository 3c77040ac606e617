/*
 * Action sender for tile type 0x53. It shows a prompt naming the actor and the item that itemIndex
 * looks up. The callback given to the prompt then selects slot on the actor and queues an
 * ItemInfoAction for it.
 */
package app.ui;

public final class ItemRequestPacket extends FlaggedEntity implements ActionSender2 {
    public final short slot, itemIndex;

    public ItemRequestPacket(final short slot, final short itemIndex) {
        this.slot = slot;
        this.itemIndex = itemIndex;
    }

    @Override
    public byte getTileType() {
        return 0x53;
    }

    @Override
    public void sendAction(final Unit3 actor, final Unit3 target, final boolean sameTeam, final boolean allied,
                           final short skillIndex, final boolean meleeReach, final ActionQueue queue, final EntityFlags flags) {

        // getOrCreate returns an item for any index, so the name lookup below always has an item
        // to read.
        final Item2 item = ItemRegistry.instance.getOrCreate(itemIndex);

        final int responseKey = queue.lookup.indexOf(914, actor);

        final String actorName = actor.getName();
        final Category2 escapeFlags = Category2.MESSAGES;
        final String itemName = Strings4.getString(item.nameId);

        final int nameKey = 14;

        // The slot change is not done here; it is deferred to the callback passed as the third
        // argument.
        queue.prompt(
            Strings4.format((byte) 2, escapeFlags, nameKey, responseKey, actorName, itemName),
            "",
            () -> sendItemInfo(actor, queue)
        );
    }

    private void sendItemInfo(final Unit3 dest, final ActionQueue queue) {
        // The slot is selected before createInfo runs for the same unit.
        dest.selectSlot(slot);

        queue.effects.add(new ItemInfoAction(dest, queue.createInfo(dest)));
    }
}
