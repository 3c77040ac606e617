/*
 * Holds one mutable short inside an object that can be passed around.
 */
package app.ui;

public final class ShortValue {
	public short value;

	public ShortValue (short value) {
		this.value = value;
	}
}
