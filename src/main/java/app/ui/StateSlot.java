/*
 * A mutable record of a timestamp and two booleans, all zero or false until set.
 */
package app.ui;

/**
 * One entry of a TimedStateTable: the flag, when it last changed and whether it changed since.
 */
public final class StateSlot {
    public long stamp;
    public boolean flag;
    public boolean dirty;
}
