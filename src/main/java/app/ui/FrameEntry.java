/*
 * Immutable pair of a decoded texture and its display time, both fixed at construction.
 */
package app.ui;

/**
 * One decoded frame of an animation and how long it shows, in milliseconds.
 */
public final class FrameEntry {
    public final ColorTexture texture;
    public final int delayMs;

    public FrameEntry(ColorTexture texture, int delayMs) {
        this.texture = texture;
        this.delayMs = delayMs;
    }
}
