/*
 * Keeps the editable flag and the card as final fields and gives the window the name card-window.
 */
package app.ui;

/**
 * Shows one card, editable or not; the HUD sizes and centres it.
 */
public class CardWindow extends WindowWidget {
    public final boolean editable;
    public final UnitCard card;

    public CardWindow(final boolean editable, final UnitCard card) {
        this.editable = editable;
        this.card = card;
        this.setName("card-window");
    }
}
