/*
 * Keeps a tick counter and a turn index; reset zeroes the counter and advances the index by one,
 * and context and queue both refer to this same object.
 */
package app.ui;

/**
 * Counts the ticks of the current turn. QueueEventTask sends the turn's index to the server, then
 * clears the count and resets the controller, which moves it on to the next turn. Callers reach the
 * turn under the names below.
 */
public final class TurnController {
    public final TurnController context = this, queue = this;
    public int turnIndex;
    public int counter;

    public final void reset() {
        this.counter = 0;
        this.turnIndex++;
    }
}
