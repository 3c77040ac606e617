/*
 * Runnable that, when run, opens a confirmation dialog for the stored host, with a localized text
 * and a SceneExitTask that receives this task itself.
 */
package app.ui;

/**
 * Shows a confirmation dialog for the given {@link MessageHost}.
 */
public final class ShowMessageTask implements Runnable {
	public final MessageHost host;

	public final byte kind;

	public final byte level;

	public ShowMessageTask(MessageHost host, byte kind, byte importanceLevel) {
		this.host = host;
		this.kind = kind;
		this.level = importanceLevel;
	}

	@Override
	public void run() {
		Dialogs.instance.show(new ConfirmDialog2(
				Strings4.getString(2806),
				new SceneExitTask(this), host));
	}
}
