/*
 * Mutable holder with no methods: a list of entries, source, owner, label, visibility and playback
 * flags, size and frame counts, integer transform and timing values, and a shader field, all
 * public and set by callers.
 */
package app.ui;

import java.util.ArrayList;

public final class RenderSettings {

	public final ArrayList entries = new ArrayList();

	public RenderableSource source;

	public String label;
	public Owner owner;
	public boolean visible;

	public boolean looping;
	public boolean paused;
	public int width;
	public int height;
	public int depth;
	public int frameCount;

	public int speed;
	public int offsetX;
	public int offsetY;
	public int scale;
	public int opacity;
	public int rotation;
	public int tint;
	public int delay;

	public int repeat;
	public int layer;
	public int priority;
	public int timeout;

	/** The shader that sprites draw with; null takes the batch's default. */
	public com.badlogic.gdx.graphics.glutils.ShaderProgram size;
}
