/*
 * A measure that returns its stored float for every input and prints as that float.
 */
package app.ui;

public final class FloatConstant extends MeasureBase {

	public final float value;

	public FloatConstant(float value) {
		this.value = value;
	}

	public final float get(TouchNode input) {
		return value;
	}

	public final String toString() {
		return Float.toString(value);
	}
}
