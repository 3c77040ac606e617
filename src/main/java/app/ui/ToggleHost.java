/*
 * Builds a panel whose one child is a Switch, wired at construction to a ToggleTask for this
 * panel. attach and detach flip a ToggleState's enabled flag, and detach also clears toggleState.
 */
package app.ui;

/**
 * A panel with a switch: ToggleTask, which the switch's button runs, attaches a ToggleState to the
 * panel while the switch is on and detaches it again, and the switch's check box shows which.
 */
public class ToggleHost extends Widget {
    /** The attached state, or null while the switch is off. */
    public ToggleState toggleState;
    public final Switch button = new Switch();

    public ToggleHost() {
        this.button.addClickListener(new ToggleTask(this));
        this.attachChild(this.button);
    }

    /**
     * Only marks the state enabled; toggleState is left as it was.
     */
    public void attach(ToggleState state) {
        state.enabled = true;
    }

    public void detach(ToggleState state) {
        // Clearing toggleState here means a detached state is no longer reachable from the panel,
        // even if that state is used again.
        state.enabled = false;
        this.toggleState = null;
    }

    /** A button with a check box beside its text. */
    public static final class Switch extends Button {
        public final ToggleButton indicator = new ToggleButton();

        public Switch() {
            this.attachChild(this.indicator);
        }
    }
}
