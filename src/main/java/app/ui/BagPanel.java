package app.ui;

/**
 * The bag window held by the HUD.
 */
public class BagPanel extends WindowWidget {
}
