/*
 * Holds two separate IntMap fields, each created once per instance and never reassigned.
 */
package app.ui;

public final class DualQueue {
    public final IntMap downQueue = new IntMap();
    public final IntMap viewQueue = new IntMap();
}
