/*
 * Maps the server's phase byte to a phase with its timer and fighting flags, found by a linear
 * search over the cached VALUES.
 */
package app.ui;

/**
 * The phase a battle is in, as the server reports it. hasCountdown marks the phases that run on a
 * timer; active marks the phase in which turns are fought.
 */
public enum BattlePhase {
    START(0, false, false),
    STATE_TEAM_PREVIEW(1, true, false),
    STATE_TEAM_PREVIEW_SELF_READONLY(2, true, false),
    /**
     * Code 3 is the only phase whose active flag is true.
     */
    STATE_BATTLE(3, true, true),
    STATE_ENDED(4, false, false);

    public static final BattlePhase[] VALUES = values();
    public final byte code;
    public final boolean hasCountdown;
    public final boolean active;

    BattlePhase(int code, boolean hasCountdown, boolean active) {
        this.code = (byte) code;
        this.hasCountdown = hasCountdown;
        this.active = active;
    }

    public static BattlePhase fromCode(byte code) {
        for (BattlePhase phase : VALUES) {
            if (phase.code == code) {
                return phase;
            }
        }
        // There is no fallback here: code 5 or -1 throws, so callers must pass a known phase byte.
        throw new IllegalArgumentException("Undefined BattlePhase " + code);
    }

    public final boolean isEnded() {
        return this == STATE_ENDED;
    }
}
