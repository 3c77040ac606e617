/*
 * Declares no state of its own. Each subclass supplies both steps, and the Object that decodeFloor
 * returns goes back in as memo, while applyFloor writes into the float array it is given.
 */
package app.ui;

/**
 * The floor of one submap: decodeFloor reads a channel's floor from the packet (null when the
 * channel is silent; memo is the last result, for reuse), applyFloor multiplies the channel's
 * spectrum by the curve that decodeFloor read. Its two kinds are ScriptHandlers' handlers, which
 * wait in src/pending.
 */
public abstract class FloorDecoder {
    public abstract Object decodeFloor(AudioPacketDecoder decoder, Object setup, Object memo);

    public abstract void applyFloor(AudioPacketDecoder decoder, Object setup, Object memo, float[] channel);
}
