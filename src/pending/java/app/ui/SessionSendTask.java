package app.ui;

/**
 * Shows a confirmation dialog with the message of the session's current state.
 */
public final class SessionSendTask implements Runnable {

	public final Session session;
	public final GuildWindow callback;

	public SessionSendTask(GuildWindow callback, Session session) {
		this.callback = callback;
		this.session = session;
	}

	@Override
	public final void run() {
		// Confirming runs a MessageSendTask built from this task, so it keeps the session and
		// callback.
		Dialogs.instance.show(new ConfirmDialog2(Strings4.getString(2720, this.session.getState().message), new MessageSendTask(this), this.callback));
	}
}
