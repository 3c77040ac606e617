/*
 * Turns a bank count into a colour count: 4 banks give 64.
 */
package app.ui;

/**
 * Palette sizes are counted in banks of 16 colours.
 */
public final class ColorCount {
    public static int countFor(int banks) {
        return banks * 16;
    }
}
