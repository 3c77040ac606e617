/*
 * When the animation finishes, posts a renderer task that sets the owner's attachMatrix and
 * fireworkSlotModel to null; cancellation leaves both as they are.
 */
package app.ui;

public final class ReferenceClearer implements AnimationListener {
	public final RenderableBase owner;

	public ReferenceClearer(RenderableBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		ClientContext.renderer.post(() -> {
			owner.attachMatrix = null;
			owner.fireworkSlotModel = null;
		});
	}

	@Override
	public final void onCancel() {
	}
}
