/*
 * Runnable that, when run, passes its owning controller to that same controller's handler.
 */
package app.ui;

public final class CallbackRunner implements Runnable {

	public final Controller owner;

	public CallbackRunner(Controller owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Controller me;
		(me = owner).handler.handle(me);
	}
}
