package app.ui;

/**
 * The HUD's trade window.
 */
public class TradeWindow extends Widget4 {
    /** The slot of the unit that the player offers, and the window's pages. */
    public MonsterSlot offerSlot;
    public Hand hand;

    /** Whether the window is open; it is while it stands on the HUD. */
    public boolean open = true;

    /** The player's service records, as the server sent them last. */
    public ServiceRecord[] records = new ServiceRecord[0];

    public void setRecords(final ServiceRecord[] records) {
        this.records = records;
        this.invalidate();
    }
}
