/*
 * Builds its whole content once in the constructor from an InfoData and never changes it
 * afterwards; pack sizes the window to that content.
 */
package app.ui;

/**
 * Shows the server's info text, with its mode and its two flags; the HUD centres it. Its back
 * button closes it, as the HUD's next info packet does.
 */
public class InfoPanel extends WindowWidget {
    public final InfoData data;
    public final Label label;

    public InfoPanel(final InfoData data) {
        this.data = data;
        this.setName("info-window");
        this.label = new Label(data.label);
        final Button close = new Button(Strings4.get(53));
        close.setAction(() -> GameHud.instance.queueInfoWindow(null));
        // The second line joins mode and flags with spaces, so mode 2 with flags true and false
        // reads "2 true false".
        this.addLayout(MenuWindow.column(this.label, new Label(data.mode + " " + data.highFlag + " " + data.lowFlag), close));
        this.pack();
    }

    /** The rows of unit slots that a quick move fills; the info text has none. */
    public MonsterSlot[][] rows = {{}};
}
