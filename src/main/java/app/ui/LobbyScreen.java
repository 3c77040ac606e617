/*
 * Holds only the lobby's connect button, for other code to reach.
 */
package app.ui;

/**
 * The lobby, whose connect button SendHelloTask disables once the greeting is queued.
 */
public abstract class LobbyScreen {
   public Button connectButton;
}
