/*
 * A GestureListener that handles nothing: every touch, scroll, long-press, pointer, pinch and
 * fling callback returns false, and reset and dispose do nothing. Subclasses can override the
 * non-final callbacks to react only to the gestures they need, while onDispose is final and stays
 * empty.
 */
package app.ui;

public class NoOpTouchListener implements GestureListener {

    @Override
    public boolean onTouchDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onTouchUp(float x, float y) {
        return false;
    }

    @Override
    public final void onDispose() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public boolean onScroll(float x, float y) {
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public boolean onTouchPointer(int pointer, float x, float y) {
        return false;
    }

    @Override
    public boolean onPinch(Vector2 vector2, Vector2 vector3, Vector2 vector4, Vector2 vector5) {
        return false;
    }

    @Override
    public boolean onFling(float x, float y, float x1, float y1) {
        return false;
    }
}
