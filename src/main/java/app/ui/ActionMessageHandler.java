/*
 * Shows battle text for an action on a target slot. When the target's side equals the side
 * reported by ctx.battle, ActionCodeMap.caseOf maps the action code to one of five messages, one
 * of which also plays a sound, with the slot occupant's name filled in where needed. Action code 6
 * adds its own message, naming the target side's battler, whatever the side.
 */
package app.ui;

public final class ActionMessageHandler
        extends LayerEntry {
    public final ActionTarget target;
    public final int actionCode;

    public ActionMessageHandler(ActionTarget target, int actionCode) {
        this.target = target;
        this.actionCode = actionCode;
    }

    @Override
    public final void apply(ActionQueue ctx) {
        if (this.target.sideId == ctx.battle.getSideId()) {
            // The name stays empty when the slot has no occupant, so cases 3 and 4 still format a
            // message.
            String name = "";
            Unit3 actor = ctx.battle.getSlot(this.target.sideId, this.target.slotIndex);
            if (actor != null) {
                name = actor.getName();
            }
            switch (ActionCodeMap.caseOf(this.actionCode)) {
                case 0: {
                    GameClient.sound.play((byte) 2, (short) 1386);
                    ctx.showMessage(Strings4.lookup(Category2.MESSAGES, 15, 72));
                    break;
                }
                case 1: {
                    ctx.showMessage(Strings4.lookup(Category2.MESSAGES, 15, 74));
                    break;
                }
                case 2: {
                    ctx.showMessage(Strings4.text(5023));
                    break;
                }
                case 3: {
                    ctx.showMessage(Strings4.format(6067, name));
                    ctx.showMessage(Strings4.lookup(Category2.MESSAGES, 15, 72));
                    break;
                }
                case 4: {
                    ctx.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 8, 47, new String[]{name}));
                    break;
                }
                default:
                    break;
            }
        }
        // This check runs after the side test, not instead of it, so code 6 on the matching side
        // can show a switch message and then this one.
        if (this.actionCode == 6) {
            String name = "";
            Unit actor = ctx.battle.getBattler(this.target.sideId);
            if (actor != null) {
                name = actor.getLabel();
            }
            ctx.showMessage(Strings4.format(5040, name));
        }
    }
}
