package app.ui;

/**
 * The HUD layer that holds notifications.
 */
public class NotifyLayer extends Widget {
}
