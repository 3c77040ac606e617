/*
 * Renders its SpriteStrips in list order through the same Renderer, so later strips draw on top.
 * The capacity only presizes the list.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A panel of strips drawn in the order they were added, each over the one before.
 */
public class LayerPanel {
	public final ArrayList<SpriteStrip> items;

	public LayerPanel(int capacity) {
		this.items = new ArrayList<>(capacity);
	}

	public void render(Renderer renderer) {
		for(SpriteStrip item : this.items) {
			item.render(renderer);
		}
	}
}
