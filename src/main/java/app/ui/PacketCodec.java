/*
 * All three methods return the same StateUtil.ordinal result and differ only in name, following
 * the kind of number passed in.
 */
package app.ui;

/**
 * The case that a switch takes for a numbered state. Connection states and login stages are
 * numbered from 1 and switched on by their 0-based position.
 */
public final class PacketCodec {
    public static int kindOf(int state) {
        return StateUtil.ordinal(state);
    }

    public static int stateIndex(int state) {
        return StateUtil.ordinal(state);
    }

    public static int classify(int stage) {
        return StateUtil.ordinal(stage);
    }
}
