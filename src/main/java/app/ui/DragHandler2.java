/*
 * Turns fling gestures over a shared TouchList into scroll-bar steps. Every other callback is a
 * no-op, and every boolean callback returns false, onFling included. Fling deltas build up in
 * state.pendingScroll across calls, so several short flings can add up to one step.
 */
package app.ui;

public final class DragHandler2 implements GestureListener {

    public final TouchList state;

    public DragHandler2(TouchList cursor) {
        this.state = cursor;
    }

    @Override
    public void onReset() {
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public boolean onTouchDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onTouchPointer(int count, float x, float y) {
        return false;
    }

    @Override
    public boolean onFling(float x0, float y0, float deltaX, float deltaY) {
        // Nothing happens unless a drag target and a sprite exist and the list is visible.
        if (state.dragTarget != null && state.sprite != null && state.isVisible()) {
            // While the scroll bar itself is visible, the fling is ignored and the accumulator is
            // left untouched.
            if (state.scrollBar.isVisible()) {
                return false;
            }
            Vector2 vec = TouchList.tmpVec;
            vec.x = x0;
            vec.y = y0;
            // vec is handed to setTouchPoint and then read back for the hit test, so the test uses
            // whatever coordinates that call leaves in it.
            state.sprite.root.input.setTouchPoint(vec);
            state.layout.set(
                state.x,
                state.y,
                state.width,
                state.height
            );
            if (state.layout.contains(vec.x, vec.y)) {
                state.pendingScroll += deltaY;
                // checking if the accumulated scroll is enough to register a scroll.
                int accumStep = state.pageSize / 4;
                // Each step is a quarter page. With pageSize 40 (step 10), pendingScroll 25 and a
                // positive deltaY, the first pass moves the bar by (int)(-25/10) = -2 and leaves
                // 15. The second pass moves it by -1 and leaves 5, which ends the loop.
                while (Math.abs(state.pendingScroll) > accumStep) {
                    state.scrollBar.setPosition(
                        state.scrollBar.position + (int) (-state.pendingScroll / accumStep), true
                    );
                    // One step is taken off in the direction of this call's deltaY, not by the
                    // amount the bar just moved.
                    state.pendingScroll -= (deltaY > 0 ? accumStep : -accumStep);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchUp(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean onScroll(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean onPinch(Vector2 a, Vector2 b, Vector2 c, Vector2 d) {
        return false;
    }

    @Override
    public void onDispose() {
    }
}
