/*
 * An immutable pair of a shop offer's id and its unit price.
 */
package app.ui;

/**
 * An offer of the game shop: the id that EntryRequest asks the server for, and the price of one.
 */
public final class ShopItem {
    public final int id;
    public final int price;

    public ShopItem(int id, int price) {
        this.id = id;
        this.price = price;
    }
}
