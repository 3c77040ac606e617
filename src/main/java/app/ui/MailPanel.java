package app.ui;

/**
 * The HUD's mail window.
 */
public class MailPanel extends WindowWidget {
}
