/*
 * Holds an optional tint colour; the copy constructor gives the copy its own Color instance and
 * leaves tint null when the other holder has none.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class ColorHolder {
	public Color tint;

	public ColorHolder() {
	}

	public ColorHolder(ColorSource source, Color tint) {
		this.tint = tint;
	}

	public ColorHolder(ColorHolder other) {
		if(other.tint != null) {
			this.tint = new Color(other.tint);
		}
	}
}
