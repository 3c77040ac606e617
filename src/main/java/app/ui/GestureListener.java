/*
 * Declares the callbacks a screen implements for pointer input, each taking float coordinates,
 * plus onDispose and onReset, which take no arguments and return nothing.
 */
package app.ui;

/**
 * Takes the touch gestures of a screen: each handler returns true when it consumed the gesture.
 * NoOpTouchListener implements every one as a no-op.
 */
public interface GestureListener {
    boolean onTouchDown(float x, float y);

    boolean onTouchUp(float x, float y);

    void onDispose();

    void onReset();

    boolean onScroll(float x, float y);

    boolean onLongPress(float x, float y);

    /** A fling: the pointer, then its velocity on each axis. */
    boolean onTouchPointer(int pointer, float x, float y);

    /**
     * Receives four Vector2 arguments: the two starting points first, then the two current ones,
     * in that order.
     */
    boolean onPinch(Vector2 initialFirst, Vector2 initialSecond, Vector2 first, Vector2 second);

    /** A pan: the position, then how far it moved on each axis. */
    boolean onFling(float x, float y, float velocityX, float velocityY);
}
