/*
 * Holds four values read from the server; apply hands the whole event to the battle, replacing
 * whatever bindings it held before.
 */
package app.ui;

/**
 * The key bindings the server sends for the running battle (KeyBindingsTask): a mode, the keys with
 * their values, and the ids they are bound to. Applied in turn with the battle's other events, it
 * becomes the battle's current bindings.
 */
public final class KeyBindingsEvent extends LayerEntry {
    public final byte mode;
    public final byte[] keys;
    public final byte[] values;
    public final short[] ids;

    public KeyBindingsEvent(byte mode, byte[] keys, byte[] values, short[] ids) {
        this.mode = mode;
        this.keys = keys;
        this.values = values;
        this.ids = ids;
    }

    @Override
    public final void apply(ActionQueue queue) {
        // The arrays are stored as they were passed, so the battle reads this event's own arrays
        // until another event of this kind replaces it.
        queue.battle.keyBindings = this;
    }
}
