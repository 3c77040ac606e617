package app.ui;

/**
 * The HUD's map window, which the server opens under a window id. A party unit shift-clicked
 * while it is open becomes the unit it shows.
 */
public class MapWindow extends Widget4 {
    public int windowId;
    public boolean shown;
    public UnitCard unit;

    public void showFor(final UnitCard unit) {
        this.unit = unit;
        this.shown = true;
        this.setVisible(true);
    }

    /** The window's slots, and its accept and decline buttons with the status shown beside them. */
    public final java.util.ArrayList<WindowSlot> slots = new java.util.ArrayList<>();
    public Button acceptButton, declineButton;
    public final TextLabel statusLabel = new TextLabel();
}
