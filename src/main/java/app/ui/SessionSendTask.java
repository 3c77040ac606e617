package app.ui;

/**
 * Asks to confirm an action on a guild member, naming the member; confirming sends its id.
 */
public final class SessionSendTask implements Runnable {

	public final SlotHandle session;
	public final GuildWindow callback;

	public SessionSendTask(GuildWindow callback, SlotHandle session) {
		this.callback = callback;
		this.session = session;
	}

	@Override
	public final void run() {
		// Confirming runs a MessageSendTask built from this task, so it keeps the session and
		// callback.
		Dialogs.instance.show(new ConfirmDialog2(Strings4.getString(2720, this.session.appearance.label), new MessageSendTask(this), this.callback));
	}
}
