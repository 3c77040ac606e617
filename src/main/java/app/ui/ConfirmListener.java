/*
 * When the animation finishes, shows a HostView for the owner's host in the shared dialog layer;
 * cancelling does nothing.
 */
package app.ui;

public final class ConfirmListener implements AnimationListener {
	public final SelectAllListener owner;

	public ConfirmListener(SelectAllListener current) {
		this.owner = current;
	}

	@Override
	public final void onFinish() {
		Dialogs.instance.show(new HostView(owner.host));
	}

	@Override
	public final void onCancel() {
	}
}
