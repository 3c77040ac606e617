/*
 * Purchase window for one shop offer, titled with the offer's title when it is built.
 */
package app.ui;

/** The window where an offer of the game shop is bought; PurchaseCheckTask checks the balance for it. */
public class PurchaseScreen extends WindowWidget {
    public final ShopOffer offer;

    public PurchaseScreen(ShopOffer offer) {
        this.offer = offer;
        this.setTitle(offer.title);
    }
}
