package app.ui;

/**
 * The trade window at the left edge of the HUD.
 */
public class PinPanel extends Widget4 {
    public final TradeData tradeData;

    public PinPanel(final TradeData tradeData) {
        this.tradeData = tradeData;
        this.setName("trade-window");
    }
}
