/*
 * Holds one Renderer per stage whose fields mirror a metrics record; applyMetrics overwrites every
 * one of them in a single call.
 */
package app.ui;

/**
 * The HUD's stage. Its renderer lays the stage out by the metrics the server sends
 * (MetricsRecord): the total and inner sizes, the ascent and origin, the flags and four band
 * tables.
 */
public final class HudStage extends Widget {
	public final Renderer renderer = new Renderer();

	public static final class Renderer {
		public int totalWidth, totalHeight, ascent, originX, originY, innerWidth, innerHeight;
		public short flags;
		/**
		 * They start as empty arrays, not null, so they can be walked before the first metrics
		 * arrive.
		 */
		public Band[] horizontal = new Band[0], vertical = new Band[0], corner = new Band[0], edge = new Band[0];

		public void applyMetrics(int totalWidth, int totalHeight, int ascent, int originX, int originY, int innerWidth, int innerHeight, short flags,
				Band[] horizontal, Band[] vertical, Band[] corner, Band[] edge) {
			this.totalWidth = totalWidth;
			this.totalHeight = totalHeight;
			this.ascent = ascent;
			this.originX = originX;
			this.originY = originY;
			this.innerWidth = innerWidth;
			this.innerHeight = innerHeight;
			this.flags = flags;
			// The arrays are kept as given, not copied, so later changes by the caller show here.
			this.horizontal = horizontal;
			this.vertical = vertical;
			this.corner = corner;
			this.edge = edge;
		}
	}
}
