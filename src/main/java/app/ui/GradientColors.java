/*
 * Pair of top and bottom colours for a gradient, starting white and opaque.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class GradientColors {
	public Color topColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
	public Color bottomColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);

	public GradientColors(Texture texture, Color topColor, Color bottomColor, SpriteRenderer renderer) {
		// set copies the components into this object's own Color instances. Changing the caller's
		// colours afterwards does not affect the gradient.
		this.topColor.set(topColor);
		this.bottomColor.set(bottomColor);
	}

	public GradientColors() {
	}

	/**
	 * Copy constructor. Both colours are copied by value, so the two objects never share Color
	 * instances.
	 */
	public GradientColors(GradientColors other) {
		this.topColor.set(other.topColor);
		this.bottomColor.set(other.bottomColor);
	}
}
