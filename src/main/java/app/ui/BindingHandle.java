/*
 * A pad listener that turns the next input into a KeyBinding for the button's key; every callback
 * returns true for every input, including releases and axis moves it ignores.
 */
package app.ui;

/**
 * Waits for the next button or axis of a pad while a settings button collects a binding, and
 * hands it to that button as its key's binding.
 */
public final class BindingHandle extends GamepadListener {
    public final HotkeyButton button;

    public BindingHandle(HotkeyButton button) {
        this.button = button;
    }

    @Override
    public boolean onPressed(GamepadDevice controller, int code) {
        this.button.bindItem(new KeyBinding(this.button.key).withStat(code));
        return true;
    }

    @Override
    public boolean onReleased(GamepadDevice controller, int code) {
        return true;
    }

    /** An axis counts once it is pushed past half way. */
    @Override
    public boolean onAxisMoved(GamepadDevice controller, int axisCode, float value) {
        // A push of 0.3 is ignored; 0.8 binds the axis in its positive direction and -0.7 in its
        // negative one.
        if (Math.abs(value) > 0.5F) {
            this.button.bindItem(new KeyBinding(this.button.key).withAxis(axisCode, value > 0.0F));
        }
        return true;
    }
}
