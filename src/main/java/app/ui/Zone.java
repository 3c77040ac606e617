/*
 * An abstract piece of an animation. Subclasses report their largest frame size and first frame,
 * and draw whichever frame falls at an offset within span.
 */
package app.ui;

/**
 * A part of an animated image (ScaledSprite draws through one): how long it runs (span, in the
 * animation's time units), the largest size of its frames, its first frame, and how it draws the
 * frame that shows at an offset into its span.
 */
public abstract class Zone {
	/**
	 * The part's length, in the same units as applyAt's offset.
	 */
	public int span;

	public abstract int getMaxWidth();

	public abstract int getMaxLength();

	public abstract ZoneFrame getFirstZone();

	/** nextZone is the frame that follows this part, or null at the end of the animation. */
	public abstract void applyAt(int offset, ZoneFrame nextZone, int x, int y, int width, int height, ScaledSprite sprite, Readable target);
}
