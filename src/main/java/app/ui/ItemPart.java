/*
 * Holds one animation field that callers set and replace directly.
 */
package app.ui;

/**
 * A drawn part of a wearable item: the animation that picks its frame, whose key frames are the
 * frame indices (Byte); null for a part that does not move.
 */
public final class ItemPart {
    public Animation animation;
}
