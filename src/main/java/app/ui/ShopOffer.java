package app.ui;

/** One offer of the game shop: its title and its price in the shop's points. */
public final class ShopOffer {
    public String title;
    public int price;

    public ShopOffer(String title, int price) {
        this.title = title;
        this.price = price;
    }
}
