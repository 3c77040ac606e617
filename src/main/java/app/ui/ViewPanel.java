package app.ui;

/**
 * A view window held by the HUD.
 */
public class ViewPanel extends WindowWidget {
}
