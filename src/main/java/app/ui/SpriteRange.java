/*
 * A plain holder: its fields are public, not final, and unset until a reader fills them.
 */
package app.ui;

/**
 * One sequence of an animation file: its frames, each held for frames[i].level ticks, and the
 * mode (0 to 2) that tells how much of a frame's transform the file stores.
 */
public final class SpriteRange {
    public int frameCount;
    public short mode;
    public int offset;
    public ProgressData[] frames;
}
