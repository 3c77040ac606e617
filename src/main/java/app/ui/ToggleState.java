/*
 * A mutable flag with an optional link back to the panel that made it.
 */
package app.ui;

/**
 * A flag that a run of checks sets and reads once they are done, such as a key binding conflict
 * found among the settings rows.
 */
public final class ToggleState {
    public boolean enabled;
    /** The panel whose switch (ToggleTask) made this state; null for a plain flag. */
    public ToggleHost owner;

    /**
     * Leaves owner null and enabled false.
     */
    public ToggleState() {
    }

    public ToggleState(ToggleHost owner) {
        this.owner = owner;
    }
}
