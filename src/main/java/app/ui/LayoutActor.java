/*
 * A layout node that sizes itself to its parent and runs init once per pending cycle. onStart
 * marks the node pending and passes the call up through every Measurable parent. onStop runs when
 * onEvent fires: it resizes the node and runs init if pending is set. markDirty sets pending
 * without propagating. While enabled is false, onStart and onStop do nothing.
 */
package app.ui;

public class LayoutActor extends TouchNode implements Measurable {
	public boolean pending = true;
	public boolean followParent;
	public boolean enabled = true;

	@Override
	public float getX() {
		return this.getWidth();
	}

	@Override
	public float getY() {
		return this.getHeight();
	}

	@Override
	public float getWidth() {
		return 0.0F;
	}

	@Override
	public float getHeight() {
		return 0.0F;
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void onStop() {
		if (this.enabled) {
			TouchNode parent = this.parent;
			if (this.followParent && parent != null) {
				ScrollListener scroll = this.scroll;
				float width;
				float height;
				// When the parent is the scroll listener's target, the node takes the scroll
				// content size instead of the parent's own width and height.
				if (scroll != null && parent == scroll.target) {
					width = scroll.state.contentWidth;
					height = scroll.state.contentHeight;
				} else {
					width = parent.width;
					height = parent.height;
				}

				this.setSize(width, height);
			}

			// pending is cleared before init runs. init runs again only after a later onStart or
			// markDirty.
			if (this.pending) {
				this.pending = false;
				this.init();
			}
		}
	}

	@Override
	public final void onStart() {
		if (this.enabled) {
			this.pending = true;
			TouchNode parent = this.parent;
			// The parent's onStart repeats this step, so pending is set all the way up the chain
			// of Measurable parents.
			if (parent instanceof Measurable) {
				((Measurable)parent).onStart();
			}
		}
	}

	@Override
	public final void markDirty() {
		this.pending = true;
	}

	@Override
	public void onEvent(Renderer event, float time) {
		this.onStop();
	}

	public void init() {
	}
}
