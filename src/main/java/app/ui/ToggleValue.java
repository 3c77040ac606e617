/*
 * A boolean value whose listeners run only when the value actually changes.
 */
package app.ui;

public final class ToggleValue extends ValueBase implements BooleanSource {

    public boolean enabled = false;

    public ToggleValue(int index) {
    }

    @Override
    public final boolean getValue() {
        return this.enabled;
    }

    @Override
    public final void setValue(boolean value) {
        // Setting the current value again does nothing, so listeners are not run twice for one
        // state.
        if(this.enabled != value) {
            this.enabled = value;
            ArrayUtil.runAll(this.listeners);
        }

    }
}
