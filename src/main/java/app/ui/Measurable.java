/*
 * Contract for an object with start and stop hooks, a position and size, a reset and a dispose.
 */
package app.ui;

public interface Measurable {
    void onStart();

    void onStop();

    float getX();

    float getY();

    float getWidth();

    float getHeight();

    void reset();

    void dispose();
}
