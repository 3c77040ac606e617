/*
 * Builds the trade window as one row: a label with the trade's id, a back button and a close
 * button. The same widget array feeds both layout groups, so the three widgets sit side by side
 * from left to right and share one vertical band.
 */
package app.ui;

/**
 * The trade window at the left edge of the HUD: the mode that the server opened it in, a back
 * button that tells the server (PinPanelBackTask) and closes it, and a close button that only
 * closes it (PinPanelCloseTask).
 */
public class PinPanel extends WindowWidget {
    public final TradeData tradeData;

    public PinPanel(final TradeData tradeData) {
        this.tradeData = tradeData;
        this.setName("trade-window");
        final Button back = new Button(Strings4.get(53));
        back.setAction(new PinPanelBackTask());
        final Button close = new Button();
        close.setName("close-button");
        close.setAction(new PinPanelCloseTask());
        final Widget[] row = {new Label(String.valueOf(tradeData.id)), back, close};
        final Layout layout = new Layout();
        layout.setHorizontalGroup(layout.sequential(row));
        layout.setVerticalGroup(layout.parallel(row));
        this.addLayout(layout);
    }
}
