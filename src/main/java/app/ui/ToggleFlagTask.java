/*
 * Syncs a ToggleBox with its bound value. The value, flipped when inverted, sets flag 256 and runs
 * the onChange handlers only when it differs from isActive.
 */
package app.ui;

public final class ToggleFlagTask implements Runnable
{
    public final ToggleBox state;
    
    public ToggleFlagTask(final ToggleBox state) {
        this.state = state;
    }
    
    @Override
    public final void run() {
        final ToggleBox state = this.state;
        final boolean value = state.boundValue.getValue();
        boolean b;
        if ((b = (value ^ state.inverted)) != state.isActive()) {
            state.setFlag(256, b);
            ArrayUtil.runAll(state.onChange);
        }
    }
}
