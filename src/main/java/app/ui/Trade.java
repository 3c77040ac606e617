/*
 * Pairs an item id and a quantity with the Item2 from ItemRegistry, resolved once when the trade
 * is made.
 */
package app.ui;

/**
 * One item of a shop offer: which item and how many.
 */
public final class Trade {
    public final short itemId;
    public final short quantity;
    public final Item2 item;

    public Trade(short itemId, short quantity) {
        this.itemId = itemId;
        this.quantity = quantity;
        this.item = ItemRegistry.instance.getOrCreate(itemId);
    }
}
