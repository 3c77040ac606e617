/*
 * Holds the fixed world size and the camera, plus the fields that resize fills in. Content size
 * starts at the world size. apply reads whatever resize last stored, so resize must run before the
 * first apply.
 */
package app.ui;

/**
 * Maps a world of a given size onto the screen through its camera. A subclass works out on resize
 * which part of the screen the world fills (offset and size in pixels) and how much of the world
 * shows (content size), and apply sets the GL viewport and the camera from those.
 */
public abstract class ViewportBase {
	public final float worldWidth;
	public final float worldHeight;
	public final CameraController camera;
	/** The largest world size a subclass may widen to; 0 for no limit. */
	public float maxWidth;
	public float maxHeight;
	public int offsetX;
	public int offsetY;
	public int screenWidth;
	public int screenHeight;
	public float contentWidth;
	public float contentHeight;

	public ViewportBase(float worldWidth, float worldHeight, CameraController camera) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
		this.camera = camera;
		this.contentWidth = worldWidth;
		this.contentHeight = worldHeight;
	}

	/**
	 * Must set the offset, screen size and content size fields from the new screen size, because
	 * apply reads only those fields.
	 */
	public abstract void resize(int screenWidth, int screenHeight);

	public abstract void apply(boolean centerCamera);
}
