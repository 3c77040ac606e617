/*
 * Gesture listener for a UnitWindow that acts only in onTouchPointer. A fast horizontal swipe
 * moves the hand's tab selection one step, and a fast vertical swipe calls setRaised. Every
 * callback returns false, whether or not it acted.
 */
package app.ui;

public final class SwipeGestureListener implements GestureListener {
    public final UnitWindow panel;

    public SwipeGestureListener(UnitWindow panel) {
        this.panel = panel;
    }

    @Override
    public final void onReset() {}

    @Override public final boolean onTouchDown(float x,
            float y) {
        return false;
    }

    @Override
    public final boolean onTouchUp(float x, float y) {
        return false;
    }

    @Override
    public final boolean onTouchPointer(int pointer,
            float velocityX, float velocityY) {
        Widget widget;
        // Swipes are ignored unless the window has content, has a parent and reports itself
        // interactive.
        if ((widget =
                this.panel).content != null
                && widget.parent != null
                && this.panel.isInteractive()) {
            boolean horizontal;
            // The larger velocity component picks the axis, so (-300, 100) counts as horizontal; a
            // horizontal swipe needs a magnitude above 250 and a vertical one above 150.
            if (horizontal = Math.abs(velocityX) > Math.abs(velocityY)) {
                // Negative x selects the next tab only if one exists past the current index, and
                // positive x selects the previous one only if the index is above 0, so neither end
                // wraps.
                if (velocityX < -250.0F
                        && this.panel.hand.tabList
                            .size() > this.panel.hand.getSelectedIndex() + 1) {
                    Hand hand =
                            this.panel.hand;
                    hand.select(
                            hand.tabList.get(
                                    hand.getSelectedIndex()
                                        + 1));
                } else if (velocityX > 250.0F
                        && this.panel.hand
                                .getSelectedIndex() > 0) {
                    Hand hand =
                            this.panel.hand;
                    hand.select(
                            hand.tabList.get(
                                    hand.getSelectedIndex()
                                        - 1));
                }
            } else if (velocityY < -150.0F) {
                // Vertical velocity below -150 calls setRaised(false), and above 150 calls
                // setRaised(true).
                this.panel.setRaised(false);
            } else if (velocityY > 150.0F) {
                this.panel.setRaised(true);
            }

            return false;
        } else {
            return false;
        }
    }

    @Override public final boolean onFling(float x, float y,
            float deltaX, float deltaY) {
        return false;
    }

    @Override
    public final boolean onLongPress(float x,
            float y) {
        return false;
    }

    @Override public final boolean onScroll(float initialDistance,
            float distance) {
        return false;
    }

    @Override public final boolean onPinch(Vector2 initialFirst,
            Vector2 initialSecond, Vector2 first,
            Vector2 second) {
        return false;
    }

    @Override public final void onDispose() {}

}
