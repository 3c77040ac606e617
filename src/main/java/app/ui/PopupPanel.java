/*
 * A named window with one text button whose click calls closePopup on the HUD passed in, so the
 * panel always closes through that HUD.
 */
package app.ui;

/**
 * The panel that TogglePanelTask opens in the middle of the HUD and closes again: a window whose
 * close button takes it off the HUD, as the task's second run does.
 */
public final class PopupPanel extends WindowWidget {
    public PopupPanel(final GameHud hud) {
        this.setName("popup-panel");
        final Button close = new Button(Strings4.get(65));
        close.setOnClick(hud::closePopup);
        this.addChild(close);
    }
}
