/*
 * Label that cuts its notification's timer short: a mouse event of code 3 with button 0 or 1 sets
 * the deadline to now. The event is still passed on to Label.
 */
package app.ui;

public final class TimedInputHandler extends Label {
	public final Notification timer;

	public TimedInputHandler(Notification notification, String text) {
		super(text);
		this.timer = notification;
	}

	@Override
	public final boolean handleInput(KeyEvent event) {
		int code = event.type;
		if (KeyUtil.isMouseCode(code) && ((event.button == 1) || event.button == 0) && code == 3) {
			this.timer.deadline = System.currentTimeMillis();
		}
		return super.handleInput(event);
	}
}
