/*
 * An abstract class with one method, which takes a fling's x and y velocity.
 */
package app.ui;

/**
 * Takes the velocity of a fling; true when the fling was consumed.
 */
public abstract class FlingListener {
    public abstract boolean applyFlingVelocity(float velocityX, float velocityY);
}
