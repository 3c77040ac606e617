/*
 * Provides the table layout toolkit. Debug rectangles are pooled Particle sprites kept in one
 * shared list, each tagged with the LayoutEngine that asked for it. addDebugRectangle picks a tint
 * from the part, fills a sprite from the pool and adds it to the list. clearDebugRectangles gives
 * one engine's sprites back to the pool and drops them from the list, leaving other engines'
 * sprites alone. newCell returns a new CornerStyleBuilder bound to its host.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class TableToolkit extends LayoutToolkit {
	public static final TableToolkit INSTANCE = new TableToolkit();

	/**
	 * These color fields are public, static and not final, so reassigning one only changes the
	 * tint of rectangles added afterwards.
	 */
	public static Color BLUE = new Color(0f, 0f, 1f, 1f);
	public static Color RED = new Color(1f, 0f, 0f, 1f);
	public static Color GREEN = new Color(0f, 1f, 0f, 1f);
	public ActorList particles = new ActorList();

	static {
		// Loading this class makes INSTANCE the active toolkit.
		instance = INSTANCE;
	}

	@Override
	public final void addDebugRectangle (LayoutEngine emitter, int part, float particle, float v, float u, float sx) {
		// particles is public and can be nulled, so it is recreated on use.
		if (this.particles == null) this.particles = new ActorList();

		// part 0 throws a NullPointerException. Parts 3, 4 and 5 pick this class's colors, and any
		// other part keeps libGDX Color.RED.
		Color color = Color.RED;
		if (part != 0) switch (part) {
			case 3:
				color = BLUE;
				break;
			case 4:
				color = RED;
				break;
			case 5:
				color = GREEN;
				break;
		} else
			throw null;
		// Pooled sprites go back to Particle.POOL in clearDebugRectangles.
		Particle sprite = (Particle)Particle.POOL.obtain();
		sprite.tint = color;
		sprite.setRect(particle, v, u, sx);
		// clearDebugRectangles matches on this tag, so each engine clears only its own sprites.
		sprite.emitter = emitter;

		this.particles.add(sprite);
	}

	@Override
	public final void clearDebugRectangles (LayoutEngine emitter) {
		if (this.particles == null) this.particles = new ActorList();

		// Collects this emitter's particles, frees them to the pool, then drops them from
		// particles.
		ActorList survivors = new ActorList();
		for (ItemIterator barEnd = this.particles.iterator(); barEnd.hasNext();) {
			Particle particle = (Particle)barEnd.next();
			if (particle.emitter == emitter) {
				survivors.add(particle);
			}
		}
		Particle.POOL.freeAll(survivors);
		this.particles.removeAll(survivors, true);
	}

	@Override
	public final CornerStyleBuilder newCell (LayoutEngine host) {
		CornerStyleBuilder layer = new CornerStyleBuilder();
		layer.host = host;
		return layer;
	}
}
