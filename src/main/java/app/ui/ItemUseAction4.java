/*
 * Battle action for using an item: it posts one message naming the user and the item's localized
 * name, and reports tile type 115.
 */
package app.ui;

public final class ItemUseAction4 extends FlaggedEntity implements ActionSender2 {
    public final short itemId;

    public ItemUseAction4(short id) {
        itemId = id;
    }

    @Override
    public final byte getTileType() {
        return (byte) 115;
    }

    @Override
    public final void sendAction(Unit3 user, Unit3 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, ActionQueue queue, EntityFlags flags) {
        // The registry lookup runs before the null check on the user, so it happens even when no
        // message follows.
        Item2 it = ItemRegistry.instance.getOrCreate(itemId);
        if (user == null) return;
        String userName = user.getName(), itemName = Strings4.text(it.nameId);
        // The message id comes from the battle's countSwitchAction for 1022 and this user.
        queue.post(Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(1022, user),
                new String[]{userName, itemName}));
    }
}
