/*
 * Opens a confirmation dialog whose confirm action reports the target player.
 */
package app.ui;

public final class ReportTask implements Runnable {

	public final ShortLabel target;
	public final Host host;

	public ReportTask(Host host, ShortLabel target) {
		this.host = host;
		this.target = target;
	}

	@Override
	public final void run() {
		final Widget dispatcher = this.host.dispatcher;
		final ShortLabel player = this.target;
		// Text 1664 is formatted with the player's full name, and the host's dispatcher is given
		// to the dialog.
		Dialogs.instance.show(new ConfirmDialog2(Strings4.format(1664, player.fullName),
				new ReportAction(player), dispatcher));
	}
}
