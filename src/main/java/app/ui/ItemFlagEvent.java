/*
 * Battle event with tile type 114 that writes one item-related line to the action queue's log when
 * sendAction runs. Mode 0 names the user, the other unit and the item, while mode 1 names only the
 * user and the item. Any other mode, or a null user, logs nothing. The item's name comes from
 * ItemRegistry by itemId.
 */
package app.ui;

public final class ItemFlagEvent extends FlaggedEntity implements ActionSender2 {

    public final byte mode;
    public final short itemId;

    public ItemFlagEvent(byte mode, short itemId) {
        this.mode = mode;
        this.itemId = itemId;
    }

    @Override
    public final byte getTileType() {
        return 114;
    }

    @Override
    public final void sendAction(Unit3 user, Unit3 other, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, ActionQueue queue, EntityFlags entityFlags) {
        // The item is fetched before the null check and the mode switch, so getOrCreate runs even
        // when nothing is logged.
        Item2 item = ItemRegistry.instance.getOrCreate(this.itemId);
        if (user != null) {
            String message;
            Category2 category;
            String[] args;
            switch (this.mode) {
                case 0:
                    category = Category2.MESSAGES;
                    // The value returned for key 1031 and both units is used as the message id in
                    // category 14. In this mode other must be non-null, because its name is read.
                    int pairMessageId = queue.battle.countPairActions(1031, user, other);
                    args = new String[3];
                    args[0] = user.getName();
                    args[1] = other.getName();
                    args[2] = Strings4.getString(item.nameId);
                    message = Strings4.format((byte) 2, category, 14, pairMessageId, args);
                    queue.log(message);
                    break;
                case 1:
                    category = Category2.MESSAGES;
                    // Mode 1 passes only the user, with key 1038, so other may be null here.
                    int messageId = queue.battle.countSwitchAction(1038, user);
                    args = new String[2];
                    args[0] = user.getName();
                    args[1] = Strings4.getString(item.nameId);
                    message = Strings4.format((byte) 2, category, 14, messageId, args);
                    queue.log(message);
                    break;
            }

        }
    }
}
