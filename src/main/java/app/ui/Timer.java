/*
 * Abstracts an elapsed-time clock that animations read; restart begins the count again.
 */
package app.ui;

/**
 * A source of elapsed time for an animation, in milliseconds.
 */
public interface Timer {
    int getElapsed();

    void restart();
}
