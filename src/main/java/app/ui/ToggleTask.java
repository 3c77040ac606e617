/*
 * If the owner has no ToggleState, run creates one, attaches it and checks the indicator.
 * Otherwise it detaches the existing one and unchecks the indicator, and the owner is refreshed in
 * both cases.
 */
package app.ui;

//Toggles the owner's state object and updates its indicator
public final class ToggleTask implements Runnable {
    public final ToggleHost owner;

    public ToggleTask(ToggleHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean enable;
        if(this.owner.toggleState == null) {
            // The new state is stored on the owner before attach receives it.
            this.owner.toggleState = new ToggleState(this.owner);
            this.owner.attach(this.owner.toggleState);
            enable = true;
        } else {
            this.owner.detach(this.owner.toggleState);
            enable = false;
        }

        this.owner.button.indicator.setChecked(enable);
        this.owner.refresh();
    }
}
