package app.ui;

public final class TimedInputHandler extends Label {
	public final Notification timer;

	public TimedInputHandler(Notification notification, String text) {
		this.timer = notification;
		super(text);
	}

	@Override
	public final boolean handleEvent(KeyEvent event) {
		int code = event.code;
		// A pointer event with code 3 and button 0 or 1 moves the deadline to now. The event is
		// still passed to the superclass.
		if (KeyUtil.isMouseCode(code) && ((event.button == 1) || event.button == 0) && code == 3) {
			this.timer.deadline = System.currentTimeMillis();
		}
		return super.handleEvent(event);
	}
}
