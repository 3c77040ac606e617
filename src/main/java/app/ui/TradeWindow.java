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
}
