/*
 * Edge choices; TOP and BOTTOM are marked vertical, the other three not.
 */
package app.ui;

public enum Edge2 {

    TOP(true),
    LEFT(false),
    RIGHT(false),
    BOTTOM(true),
    ABSOLUTE(false);
    public final boolean vertical;

    Edge2(boolean a) {
        this.vertical = a;
    }
}
