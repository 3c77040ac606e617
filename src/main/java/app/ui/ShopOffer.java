/*
 * A shop offer with a fixed id. Its title and price can be changed after creation.
 */
package app.ui;

/** One offer of the game shop: the id the server knows it by, its title and its price in the shop's points. */
public final class ShopOffer {
    public final int id;
    public String title;
    public int price;

    public ShopOffer(int id, String title, int price) {
        this.id = id;
        this.title = title;
        this.price = price;
    }
}
