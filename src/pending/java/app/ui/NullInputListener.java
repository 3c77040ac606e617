package app.ui;

/**
 * Every callback returns false, which reports the event as unhandled. Subclasses override only the
 * callbacks they need.
 */
public class NullInputListener implements InputListener {
    @Override
    public boolean onKeyDown(int keycode) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keycode) {
        return false;
    }

    @Override
    public boolean onKeyTyped(char character) {
        return false;
    }

    @Override
    public boolean onTouchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean onTouchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean onTouchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean onMouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean onFling(float velocityX, float velocityY) {
        return false;
    }
}
