/*
 * Singly linked node holding a URL with a width and a count; next starts null and is set after
 * construction.
 */
package app.ui;

import java.net.URL;

public final class TileRef {
    public final int count;
    public final URL url;
    public final int width;
    public TileRef next;

    public TileRef(URL url, int width, int count) {
        this.url = url;
        this.width = width;
        this.count = count;
    }
}
