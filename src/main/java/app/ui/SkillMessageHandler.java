package app.ui;

/**
 * Action sender for additional skill-based actions.
 */
public final class SkillMessageHandler extends FlaggedEntity implements ActionSender2 {

    /** Actor doing the action */
    public final RangeKind primaryUnit;

    /** Actor receiving the action - if applicable */
    public final RangeKind secondaryUnit;

    /** Action code to perform */
    public final short effectCode;

    /**
     * Standard constructor.
     *
     * @param nextType Actor doing the action
     * @param prevType Actor receiving the action - if applicable
     * @param eType Action code
     */
    public SkillMessageHandler(final RangeKind nextType, final RangeKind prevType, final short eType) {
        this.primaryUnit = nextType;
        this.secondaryUnit = prevType;
        this.effectCode = eType;
    }

    @Override
    public final byte getTileType() {
        return 62;
    }

    @Override
    public final void sendAction(final Unit3 prev, final Unit3 target, final boolean nextEffect,
        final boolean prevEffect, final short element,
        final boolean masked, final ActionQueue stage, final EntityFlags ctx) {
        String message = null;

        // Without a target, nothing is shown and no kinds are stored.
        if (target == null) {
            return;
        }

        if (this.effectCode < 0) {
            // Negative codes are matched by magnitude, so -521 selects case 521.
            switch (this.effectCode * -1) {
                case 161:
                    // No message for this code
                break;
                // Code 521 names the secondary unit; other negative codes name the primary unit.
                case 521:
                    message = Strings4.format((byte) 2,
                    Category2.MESSAGES, 14, stage.texts.messageIndex(896, target),
                    target.getDisplayName(), secondaryUnit.getLabel());
                break;
                default:
                    message = Strings4.format((byte) 2,
                    Category2.MESSAGES, 14, stage.texts.messageIndex(896, target),
                    target.getDisplayName(), primaryUnit.getLabel());
            }
        } else {
            switch (this.effectCode) {
                // Code 513 is the only one that formats with prev; a null prev shows as an empty
                // string.
                case 513:
                    message = Strings4.format((byte) 2,
                    Category2.MESSAGES, 14, stage.texts.pairMessageIndex(1089, prev, target),
                    prev == null ? "" : prev.getDisplayName(), target.getDisplayName());
                break;
                default:
                    message = Strings4.format((byte) 2,
                    Category2.MESSAGES, 14, stage.texts.messageIndex(896, target),
                    target.getDisplayName(), primaryUnit.getLabel());
            }
        }
        // Code -161 leaves message null, so only the kinds and the animation apply.
        if (message != null) {
            stage.showMessage(message);
        }

        // Store the kinds on the target and start its animation
        target.firstRange = primaryUnit;
        // Kinds are stored and the animation starts even when no message was shown.
        target.secondRange = secondaryUnit;
        stage.animationFor(target).start();
    }
}
