/*
 * onFinish defers the clearing through ClientContext.renderer.post instead of clearing at once,
 * and onCancel clears nothing, so a cancelled shot keeps its model and matrix.
 */
package app.ui;

/**
 * Ends an entity's shot animation: once it finishes, its renderer lets go of the shot model and of
 * the matrix the body was attached to.
 */
public final class ShotClearer implements AnimationListener {
	public final RenderableBase owner;

	public ShotClearer(RenderableBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		ClientContext.renderer.post(() -> {
			owner.attachMatrix = null;
			owner.shotModel = null;
		});
	}

	@Override
	public final void onCancel() {
	}
}
