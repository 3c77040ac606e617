package app.ui;

/**
 * A screen that takes the HUD's input while it runs: BaseScreen.isModal tells it, reset turns the
 * HUD's input off and the end of the screen turns it back on.
 */
public interface ModalScreen {
}
