/*
 * Holds a node's bounds and its two drawing states, all public and mutable. The base render and
 * releaseCache do nothing, so subclasses override only what they need.
 */
package app.ui;

/**
 * A drawable node of a text model: its position and size, and its flip and highlight states, that
 * choose which table of a PairedSource it draws with.
 */
public abstract class NodeBase {
	public final Context context;
	public int x, y, width, height;
	public boolean flipped, highlighted;

	public NodeBase(Context context) {
		this.context = context;
	}

	/** Draws the node; a node such as a named anchor draws nothing. */
	public void render(PairedSource source) {
	}

	/** Frees what the node keeps for drawing; a node that keeps nothing has nothing to free. */
	public void releaseCache() {
	}
}
