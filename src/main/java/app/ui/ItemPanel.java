package app.ui;

/**
 * An item window held by the HUD.
 */
public class ItemPanel extends WindowWidget {
}
