/*
 * Layout subclass that adds no state, only constructors that forward to LayoutBase, including copy
 * constructors from either type.
 */
package app.ui;

public final class LayoutBounds extends LayoutBase {
	public LayoutBounds() {
	}

	public LayoutBounds(SpriteRenderer parent, SpriteRenderer children, SpriteRenderer entries,
			BoundsSpec bounds) {
		super(parent, children, entries, bounds);
	}

	public LayoutBounds(LayoutBounds original) {
		super(original);
		original.getClass();
	}

	public LayoutBounds(LayoutBase original) {
		super(original);
	}
}
