/*
 * Holds one counter's state for its owner renderer. The constructor sets only owner and kind, so
 * displayed, target, speed and lastTick start at zero.
 */
package app.ui;

/**
 * One player's score on the board's panel: the value shown, which counts toward the target at
 * speed, stepping at most every 100 ms while it falls. Kind 1 follows the running total; kind 0
 * the product of the board's open cells.
 */
public final class ScoreCounter {
    public final PuzzleRenderer owner;
    public final int kind;
    public int displayed;
    public int target;
    public float speed;
    public long lastTick;

    public ScoreCounter(PuzzleRenderer owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
