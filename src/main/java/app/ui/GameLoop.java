/*
 * Declares the single step that a loop runner invokes, with no arguments or result.
 */
package app.ui;

/**
 * A loop step that GameLoopRunner runs on whichever thread calls it.
 */
public interface GameLoop {
    void execute();
}
