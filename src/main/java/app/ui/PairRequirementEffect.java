/*
 * Action sender that shows one message only when target and source are both present and both
 * report status flags of zero. The message is format 200359 filled with the localized string at
 * 110000 plus requiredCode, so code 5 reads key 110005; otherwise nothing is queued.
 */
package app.ui;

public final class PairRequirementEffect extends FlaggedEntity implements ActionSender2 {
    public final short requiredCode;

    public PairRequirementEffect(short code) {
        this.requiredCode = code;
    }

    @Override
    public final byte getTileType() {
        return 108;
    }

    @Override
    public final void sendAction(Unit3 source, Unit3 target, boolean flag1, boolean flag2, short skillId, boolean flag3, ActionQueue queue, EntityFlags flags) {
        if(target != null) {
            if(target.getStatusFlags() == 0) {
                if(source != null && source.getStatusFlags() == 0) {
                    queue.showMessage(Strings4.format(200359, Strings4.get(110000 + this.requiredCode)));
                }
            }
        }
    }
}
