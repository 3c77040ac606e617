/*
 * Keeps the card and the read-only flag as final fields and gives the window the name
 * card-preview.
 */
package app.ui;

/**
 * A preview of one card; read-only while a server report is open.
 */
public class CardPreview extends WindowWidget {
    public final UnitCard card;
    public final boolean readOnly;

    public CardPreview(final UnitCard card, final boolean readOnly) {
        this.card = card;
        this.readOnly = readOnly;
        this.setName("card-preview");
    }
}
