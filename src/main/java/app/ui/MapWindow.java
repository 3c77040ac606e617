/*
 * A HUD window with a status label above accept and decline buttons in one column. showFor stores
 * the unit, shows its name, or an empty label for null, repacks and shows the window. Either
 * button sends its ActionStatus code with the window id and asks GameHud to close the map window.
 */
package app.ui;

/**
 * The HUD's map window, which the server opens under a window id. A party unit shift-clicked
 * while it is open becomes the unit it shows, by name in its status label. Accept and decline
 * answer the server under the window id (ActionStatus) and close the window.
 */
public class MapWindow extends WindowWidget {
    public int windowId;
    public boolean shown;
    public UnitCard unit;

    public MapWindow() {
        this.setName("map-window");
        // The buttons are made here, before addLayout takes them; statusLabel already exists
        // because field initializers run before the constructor body.
        this.acceptButton = new Button(Strings4.getString(200));
        this.declineButton = new Button(Strings4.getString(201));
        this.acceptButton.setAction(() -> this.answer(ActionStatus.ACCEPT.code));
        this.declineButton.setAction(() -> this.answer(ActionStatus.DECLINE.code));
        this.addLayout(MenuWindow.column(this.statusLabel, this.acceptButton, this.declineButton));
        this.pack();
    }

    public void showFor(final UnitCard unit) {
        this.unit = unit;
        this.shown = true;
        this.statusLabel.setText(unit == null ? "" : unit.getName());
        this.pack();
        this.setVisible(true);
    }

    /** Sends the answer under the window id and closes the window. */
    public void answer(final byte code) {
        // windowId is cast to a byte, so only its low 8 bits reach the server.
        GameClient.gameHandle.sendAction((byte) this.windowId, code);
        GameHud.instance.toggleMapWindow(null, false, false);
    }

    /** The window's slots, and its accept and decline buttons with the status shown beside them. */
    public final java.util.ArrayList<WindowSlot> slots = new java.util.ArrayList<>();
    public Button acceptButton, declineButton;
    public final TextLabel statusLabel = new TextLabel();
}
