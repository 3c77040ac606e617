/*
 * Builds a window named messagebox that holds a label with the card's name and one back button,
 * whose click closes the window with -1.
 */
package app.ui;

/**
 * The window of a server request about one party creature (EventType.ITEM_TARGET): it names the
 * creature, and its return button answers -1.
 */
public final class ItemWindow extends MenuWindow {
    public final UnitCard card;

    public ItemWindow(byte id, UnitCard card) {
        super(id, EventType.ITEM_TARGET);
        this.card = card;
        this.setName("messagebox");
        this.addChild(new Label(card.getName()));
        Button back = new Button(Strings4.get(53));
        // The lambda captures this window, so the click closes it with the byte -1 as its answer.
        back.setOnClick(() -> this.close((byte) -1));
        this.addChild(back);
    }
}
