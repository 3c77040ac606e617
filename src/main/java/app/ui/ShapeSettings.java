/*
 * Loads on/off settings from a reader. When visible is set, enabled is forced true. Otherwise
 * enabled comes from the "active" value. When enabled, the shape is read, and for an ellipse the
 * "edges" and "side" values are read too, but only enabled is stored.
 */
package app.ui;

import java.io.BufferedReader;

public final class ShapeSettings extends OptionFlags {

	public ShapeSettings() {
		BrushShape line = BrushShape.line;
		BarSide top = BarSide.top;
	}

	public final void load(BufferedReader reader) {
		if (!this.visible) {
			this.enabled = Boolean.parseBoolean(ConfigReader.readValue(reader, "active"));
		} else {
			this.enabled = true;
		}

		if (this.enabled) {
			// valueOf throws IllegalArgumentException if the text is not a constant name, and
			// NullPointerException if it is null.
			if (BrushShape.valueOf(ConfigReader.readValue(reader, "shape")) == BrushShape.ellipse) {
				Boolean.parseBoolean(ConfigReader.readValue(reader, "edges"));
				BarSide.valueOf(ConfigReader.readValue(reader, "side"));
			}
		}

	}

	public final void copyFrom(ShapeSettings other) {
		this.enabled = other.enabled;
		this.visible = other.visible;
	}
}
