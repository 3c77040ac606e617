/*
 * Adds a mutable string label to an AnimatedFrames built from a duration and key frames.
 */
package app.ui;

public final class LabeledElement extends AnimatedFrames {
    public String label;

    public LabeledElement(String label, float duration, KeyFrame[] frames) {
        super(duration, frames);
        this.label = label;
    }
}
