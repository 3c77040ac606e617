/*
 * A single frame, which returns itself as its first zone.
 */
package app.ui;

/**
 * One frame of an animated image: a zone that is its own first frame.
 */
public abstract class ZoneFrame extends Zone {
	@Override
	public final ZoneFrame getFirstZone() {
		return this;
	}
}
