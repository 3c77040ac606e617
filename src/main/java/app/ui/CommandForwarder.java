/*
 * Sends command code 66 to the owning login panel's login method and ignores every other code.
 */
package app.ui;

public final class CommandForwarder implements CommandListener {
	public final LoginPanel owner;

	public CommandForwarder(LoginPanel panel) {
		owner = panel;
	}

	@Override
	public final void onCommand(int cmd) {
		if ((cmd == 66)) {
			owner.login();
		}
	}
}
