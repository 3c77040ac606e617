/*
 * Listeners read target and processor and may set cancelled; reset clears all three, so a reused
 * event carries nothing over from its last use.
 */
package app.ui;

/**
 * A pooled event of the touch layer: the node it was fired at and the node whose listener is
 * handling it. reset clears both, so the event can be taken from its pool again.
 */
public class Recyclable {
    public TouchNode target;
    public TouchNode processor;
    /** Set by a listener to undo what fired the event. */
    public boolean cancelled;

    public void reset() {
        this.target = null;
        this.processor = null;
        this.cancelled = false;
    }
}
