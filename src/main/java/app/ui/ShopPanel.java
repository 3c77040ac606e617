/*
 * A named window with no parts of its own.
 */
package app.ui;

/**
 * The shop window that the HUD opens centred.
 */
public class ShopPanel extends WindowWidget {
    public ShopPanel() {
        this.setName("shop-window");
    }
}
