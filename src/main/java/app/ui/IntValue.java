/*
 * Immutable marker wrapper around a single int value.
 */
package app.ui;

public final class IntValue implements Marker9 {

    public final int value;

    public IntValue(int i) {
        this.value = i;
    }
}
