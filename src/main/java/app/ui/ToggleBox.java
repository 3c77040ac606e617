/*
 * Acts as a toggle whose on state is bit 256 of the inherited flags, optionally mirrored from a
 * bound ToggleValue. While shown, it registers a ToggleFlagTask listener on the bound value and
 * syncs the bit from it. Hiding the toggle or rebinding it passes that listener to enqueueFront.
 * Whenever a synced value differs from the bit, the bit is updated and the onChange callbacks run
 * once. Activation requests the opposite state; with a bound value that request is written to the
 * value, not to the flag.
 */
package app.ui;

public final class ToggleBox extends RunnableFlags {
    public ToggleValue            boundValue;
    public ToggleFlagTask valueListener;
    public boolean                 inverted;
    public boolean                 attached;

    @Override
    public final boolean isActive() {
        return (flags & 256) != 0;
    }

    public ToggleBox(ToggleValue bindTo, int id_) {
        this.bindValue(bindTo);
    }

    public ToggleBox(ToggleValue bindTo) {
        this(bindTo, 0);
    }

    @Override
    public final void onStateChanged(boolean active) {
        if (this.boundValue != null) {
            // The expression !active ^ !inverted equals active ^ inverted; for example, active
            // true with inverted false writes true. The flag bit itself is not touched on this
            // path.
            this.boundValue.setValue(!active ^ !this.inverted);
        } else if (active != this.isActive()) {
            this.setFlag(256, active);
            ArrayUtil.runAll(this.onChange);
        }
    }

    @Override
    public final void fireActivated() {
        // The onActivate callbacks run even if the state request leaves the bit unchanged.
        this.onStateChanged(!this.isActive());
        ArrayUtil.runAll(this.onActivate);
    }

    public ToggleBox() {
    }

    public final void bindValue(ToggleValue bindTo) {
        // Every bind resets inversion, so a bound value is always mirrored directly.
        this.inverted = false;
        if (this.boundValue != bindTo) {
            if (this.boundValue != null && this.valueListener != null) {
                this.boundValue.enqueueFront(this.valueListener);
            }

            this.boundValue = bindTo;
            // The listener is registered only while attached; an unattached toggle gets its
            // listener later from onShow.
            if (bindTo != null && this.attached) {
                if (this.valueListener == null) {
                    this.valueListener = new ToggleFlagTask(this);
                }

                bindTo.enqueue(this.valueListener);
                boolean value = this.boundValue.getValue();
                value ^= this.inverted;
                if (value != this.isActive()) {
                    this.setFlag(256, value);
                    ArrayUtil.runAll(this.onChange);
                }
            }
        }

        // This check runs on every non-null bind, including a rebind to the same value. After the
        // attached branch has synced, it finds no difference and does nothing.
        if (bindTo != null) {
            boolean value = this.boundValue.getValue();
            if ((value ^= this.inverted) != this.isActive()) {
                this.setFlag(256, value);
                ArrayUtil.runAll(this.onChange);
            }
        }
    }

    @Override
    public final void onShow() {
        this.attached = true;
        if (this.boundValue != null) {
            if (this.valueListener == null) {
                this.valueListener = new ToggleFlagTask(this);
            }

            this.boundValue.enqueue(this.valueListener);
            boolean value = this.boundValue.getValue();
            value ^= this.inverted;
            if (value != this.isActive()) {
                this.setFlag(256, value);
                ArrayUtil.runAll(this.onChange);
            }
        }
    }

    @Override
    public final void onHide() {
        // attached is cleared first, so a bind made while hidden does not register the listener.
        this.attached = false;
        if (this.boundValue != null && this.valueListener != null) {
            this.boundValue.enqueueFront(this.valueListener);
        }
    }
}
