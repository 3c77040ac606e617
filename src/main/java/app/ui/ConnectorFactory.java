/*
 * Builds a ProportionalLayout from the bottom layout; top only takes a null check.
 */
package app.ui;

public abstract class ConnectorFactory {

    public static ProportionalLayout createPair(
        Layout top,
        Layout bottom
    ) {
        top.getClass();
        return new ProportionalLayout(bottom);
    }
}
