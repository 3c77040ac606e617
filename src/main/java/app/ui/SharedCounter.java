/*
 * Palette subclass with one static count shared across all its instances.
 */
package app.ui;

public final class SharedCounter extends Palette {

    public static int count;
}
