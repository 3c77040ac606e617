package app.ui;

/**
 * The HUD's bank window.
 */
public class BankPanel extends WindowWidget {
}
