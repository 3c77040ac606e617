/*
 * Holds a map of default style values, which starts empty on construction.
 */
package app.ui;

public final class StyleHolder {

    public OpenHashMap defaults;

    public StyleHolder() {
        this.defaults = new OpenHashMap();
    }
}
