/*
 * Holds exactly one of a Frame or a Sprite; the constructor used leaves the other null. busy
 * starts false and is the only field that can change.
 */
package app.ui;

/**
 * The hold a battle participant keeps on the first picture it shows, until its entrance animation
 * takes over. While busy is set, an action that waits for the participant keeps waiting.
 */
public final class FrameHandle {
    public final Frame frame;
    public final Sprite sprite;
    public boolean busy;

    public FrameHandle(Frame frame) {
        this.frame = frame;
        this.sprite = null;
    }

    public FrameHandle(Sprite sprite) {
        this.frame = null;
        this.sprite = sprite;
    }
}
