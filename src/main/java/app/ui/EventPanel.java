/*
 * Builds a hidden panel that holds a progress bar and a count label, with a Cooldown timer beside
 * them.
 */
package app.ui;

/**
 * Shows how far the player is through the current event: a bar and the number still to find.
 */
public class EventPanel extends Widget {
    public final Cooldown timer = new Cooldown();
    public final ProgressBarBase bar = new ProgressBarBase();
    public final Label countLabel = new Label();

    public EventPanel() {
        this.setName("event-panel");
        this.addChild(this.bar);
        this.addChild(this.countLabel);
        // The panel starts hidden and shows only once something makes it visible.
        this.setVisible(false);
    }
}
