/*
 * Holds the region and progress of one consent request; the region is fixed, but state is public
 * and can be set again after construction.
 */
package app.ui;

/**
 * A consent that the login server asks of the player before play: the region whose rules apply,
 * and how far the request has come (REQUIRED opens the consent flow, FAILED shows the consent
 * error).
 */
public final class ConsentRequest {
    public enum State {
        NONE,
        REQUIRED,
        FAILED
    }

    public final byte region;
    public State state;

    public ConsentRequest(byte region, State state) {
        this.region = region;
        this.state = state;
    }

    public final State getState() {
        return this.state;
    }
}
