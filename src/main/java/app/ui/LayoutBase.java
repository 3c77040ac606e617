package app.ui;

/**
 * The renderers of a layout's parent, children and entries and its bounds; a copy shares them with
 * the original.
 */
public class LayoutBase {
	public SpriteRenderer parent;
	public SpriteRenderer children;
	public SpriteRenderer entries;
	public BoundsSpec bounds;

	public LayoutBase() {
	}

	public LayoutBase(SpriteRenderer parent, SpriteRenderer children, SpriteRenderer entries, BoundsSpec bounds) {
		this.parent = parent;
		this.children = children;
		this.entries = entries;
		this.bounds = bounds;
	}

	public LayoutBase(LayoutBase original) {
		this(original.parent, original.children, original.entries, original.bounds);
	}
}
