package app.ui;

/**
 * The HUD's trade window.
 */
public class TradeWindow extends Widget4 {
}
