package app.ui;

/**
 * The rating window held by the HUD.
 */
public class RatingPanel extends WindowWidget {
}
