/*
 * Listens for gestures on a dialogs screen and reacts only to touch-down; every other callback
 * returns false. A touch is acted on only while the screen is closed and no world is loaded. The
 * touch point is first given to the ready controller's scroll listener and hit-tested against its
 * target. If nothing is hit, the shop is opened at the touch point. onTouchDown itself returns
 * false on every path.
 */
package app.ui;

public final class ScreenInputHandler implements GestureListener {
    public final Dialogs screen;
    public ScreenInputHandler(Dialogs screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onScroll(float x, float y) {
        return false;
    }

    @Override
    public final boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public final boolean onTouchPointer(int u, float v, float w) {
        return false;
    }

    @Override
    public final boolean onFling(float x, float y, float dx, float dy) {
        return false;
    }

    @Override
    public final boolean onPinch(Vector2 initialA, Vector2 initialB, Vector2 currentA, Vector2 currentB) {
        return false;
    }

    @Override
    public final void onReset() {}

    @Override
    public final boolean onTouchUp(float x, float y) {
        return false;
    }

    @Override
    public final void onDispose() {}

    @Override
    public final boolean onTouchDown(float x, float y) {
        // Both conditions must hold: an open screen or a loaded world makes the touch fall through
        // to return false.
        if (!screen.isOpen && GameClient.world == null) {
            StickController controller = GameClient.clientHolder.ready;
            ScrollListener listener = controller.scrollListener;
            Vector2 point = controller.position;
            point.x = x;
            point.y = y;
            // The listener's pointer is given the touch point through controller.position, which
            // is overwritten with every touch.
            listener.pointer.setFrom(point);
            listener = controller.scrollListener;
            point = controller.position;
            float pointX = point.x;
            float pointY = point.y;
            boolean processed = false;
            TouchNode processor = listener.target;
            Vector2 hit = listener.hitPoint;
            hit.x = pointX;
            hit.y = pointY;
            // hitPoint is copied from the touch and then transformed by the target, so the hit
            // test below uses the target's own coordinates.
            processor.transform(hit);
            processor = listener.target;
            hit = listener.hitPoint;
            pointX = hit.x;
            pointY = hit.y;
            // A hit returns processed, which is still false here, so the shop is not opened.
            if (processor.hitTest(pointX, pointY, processed) != null) {
                return processed;
            }
            else {
                // screen.pos and the batch cursor both take the raw touch point before the shop
                // opens.
                screen.pos.x = x;
                screen.pos.y = y;
                screen.inputEvents.batch.cursor.setFrom(screen.pos);
                // The shop opens with the current renderables at the touch point, truncated to
                // whole pixels.
                screen.openShop(
                    true,
                    GameClient.registry.collectRenderables(),
                    (int)screen.pos.x,
                    (int)screen.pos.y
                );
            }
        }
        // Reached after the shop opens and on every ignored touch.
        return false;
    }
}
