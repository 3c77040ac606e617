/*
 * Handles one action according to mode. Every known mode shows a formatted message naming the
 * actor, and mode 3 also names a move looked up by itemId. Modes 0 and 2 then set the actor's
 * stateFlag to true or false.
 */
package app.ui;

public final class ActionStateHandler extends FlaggedEntity implements ActionSender2 {

    public final byte mode;
    public final short itemId;

    public ActionStateHandler(byte mode, short itemId) {
        // Only mode 3 may carry a positive itemId, because only mode 3 reads it. Any other mode
        // with an itemId above 0 is rejected.
        if (mode != 3 && itemId > 0) {
            throw new IllegalStateException("");
        }

        this.mode = mode;
        this.itemId = itemId;
    }

    @Override
    public final byte getTileType() {
        return 98;
    }

    @Override
    public final void sendAction(Unit3 npc, Unit3 actor, boolean thanks, boolean show, short q, boolean yesOnOneQuest, ActionQueue aq, EntityFlags entityFlags) {
        boolean state;
        // Modes 1 and 3 return right after their message and leave stateFlag unchanged, and an
        // unknown mode does nothing at all.
        switch (mode) {
            case 0:
                state = true;
                aq.showMessage(Strings4.format((byte) 2, Category2.MESSAGES,
                        14,
                        aq.switchCounter.countSwitchAction(881, actor), new String[]{actor.getName()}));
                break;
            case 1:
                aq.showMessage(Strings4.format((byte) 2, Category2.MESSAGES,
                        14,
                        aq.switchCounter.countSwitchAction(887, actor), new String[]{actor.getName()}));
                return;
            case 2:
                state = false;
                aq.showMessage(Strings4.format((byte) 2, Category2.MESSAGES,
                        14,
                        aq.switchCounter.countSwitchAction(884, actor), new String[]{actor.getName()}));
                break;
            case 3:
                aq.showMessage(Strings4.format((byte) 2, Category2.MESSAGES,
                        14,
                        aq.switchCounter.countSwitchAction(890, actor),
                        new String[]{
                                actor.getName(),
                                Strings4.lookup(MoveRegistry.getInstance().getMove(itemId).nameKey)
                        }));
                return;
            default:
                return;
        }

        // Reached only from modes 0 and 2, which are the only paths that assign state.
        actor.stateFlag = state;
    }
}
