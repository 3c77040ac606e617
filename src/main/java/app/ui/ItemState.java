/*
 * Plain mutable fields with no logic; whoever holds an entry overwrites them in place.
 */
package app.ui;

/**
 * One entry of ItemStateRegistry: its id, and the value, state and flags the server last sent for it.
 */
public final class ItemState {
    public byte id;
    public int value;
    public short stateValue;
    public short flags;
}
