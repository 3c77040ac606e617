/*
 * Lets a ChildNode look up a child by its short key.
 */
package app.ui;

/**
 * A child of a ChildNode, found by its key.
 */
public interface NodeEntry {
    public short getKey();
}
