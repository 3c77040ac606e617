package app.ui;

/**
 * Only a touch-down does anything here; every other gesture returns false, so it is passed on to
 * the other listeners.
 */
public final class ScreenInputHandler implements InputListener {
    public final Dialogs screen;
    public ScreenInputHandler(Dialogs screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onTap(float x, float y) {
        return false;
    }

    @Override
    public final boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public final boolean onFling(int u, float v, float w) {
        return false;
    }

    @Override
    public final boolean onPan(float x, float y, float dx, float dy) {
        return false;
    }

    @Override
    public final boolean onPinch(Vector2 initialA, Vector2 initialB, Vector2 currentA, Vector2 currentB) {
        return false;
    }

    @Override
    public final void onPinchStop() {}

    @Override
    public final boolean onTouchUp(float x, float y) {
        return false;
    }

    @Override
    public final void onCancel() {}

    @Override
    public final boolean onTouchDown(float x, float y) {
        // Touches are ignored while the screen is busy or once a world is loaded.
        if (!screen.isBusy() && GameClient.world == null) {
            StickController controller = GameClient.clientHolder.ready;
            ScrollListener listener = controller.scrollListener;
            Vector2 point = controller.position;
            // The touch point is written into the controller's shared position vector first and
            // then copied into the scroll listener's pointer.
            point.x = x;
            point.y = y;
            listener.pointer.set(point);
            listener = controller.scrollListener;
            point = controller.position;
            float pointX = point.x;
            float pointY = point.y;
            // This stays false, so the touch is never reported as consumed, even when hitTest
            // finds something.
            boolean processed = false;
            InputDispatcher processor = listener.processor;
            Vector2 hit = listener.target;
            hit.x = pointX;
            hit.y = pointY;
            processor.process(hit);
            processor = listener.processor;
            hit = listener.target;
            pointX = hit.x;
            pointY = hit.y;
            if (processor.hitTest(pointX, pointY, processed) != null) {
                return processed;
            }
            else {
                // Only a touch that hits nothing reaches the screen's tap handling, with its
                // coordinates truncated to int.
                screen.pos.x = x;
                screen.pos.y = y;
                GuiContext entry = screen.inputEvents;
                ((BatchState)entry.batch).cursor.set(screen.pos);
                screen.handleTap(
                    true,
                    GameClient.registry.collectRenderables(),
                    (int)screen.pos.x,
                    (int)screen.pos.y
                );
            }
        }
        return false;
    }
}
