package app.ui;

/**
 * The HUD's storage window for the player's units.
 */
public class ServerReport extends Widget4 {
}
