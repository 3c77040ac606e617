/*
 * Owns a single adjuster state that is created with the context and, since the field is final,
 * never replaced.
 */
package app.ui;

/**
 * The control of the server's tuner: a spinner whose value SlotUpdateTask writes into the tuner's
 * current slot and sends to the server.
 */
public final class SlotContext {
    public final ValueAdjusterState state = new ValueAdjusterState();
}
