/*
 * Subclasses compute an int from a BufferSource. clone uses Object.clone, so a copy shares with
 * its source the objects its fields refer to.
 */
package app.ui;

/**
 * An offset expression of a ValueNode, evaluated against the block of data it is bound to.
 */
public abstract class ValueOffset implements Cloneable {
    public abstract int evaluate(BufferSource context);

    @Override
    public ValueOffset clone() throws CloneNotSupportedException {
        return (ValueOffset) super.clone();
    }
}
