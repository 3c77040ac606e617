package app.ui;

/**
 * One frame of an animated image: a zone that is its own first frame.
 */
public abstract class Zone2 extends Zone {
	@Override
	public final Zone2 getFirstZone() {
		return this;
	}
}
