package app.ui;

/**
 * Shows the server's info text; the HUD centres it.
 */
public class InfoPanel extends Widget4 {
    public final InfoData data;
    public final Label label;

    public InfoPanel(final InfoData data) {
        this.data = data;
        this.setName("info-window");
        this.label = new Label(data.label);
        this.addChild(this.label);
    }

    /** The rows of unit slots that a quick move fills; the info text has none. */
    public MonsterSlot[][] rows = {{}};
}
