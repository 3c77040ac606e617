package app.ui;

/**
 * The shop window that the HUD opens centred.
 */
public class ShopPanel extends Widget4 {
    public ShopPanel() {
        this.setName("shop-window");
    }
}
