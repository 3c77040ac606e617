/*
 * Mutable holder for one animation frame's start position, speed, timing, sprite, visibility and
 * flags, with no behavior.
 */
package app.ui;

public final class FrameData2 {
    public short startX;
    public short startY;
    public float speed;
    public int duration;
    public int delay;
    public Vector2 sprite;
    public boolean looping;
    public boolean visible;
    public short frameIndex;
    public short flags;
}
