/*
 * A window that shows one text label until a deadline. It then starts a 250 ms fade-out and, once
 * 300 ms past the deadline, posts a DismissTask to the renderer. A pointer press pulls the
 * deadline to now, and hiding the window also posts a dismissal.
 */
package app.ui;

public final class Notification extends WindowWidget {
	public Dialogs owner;
	public long deadline;
	public boolean shown = false;

	public Notification(Dialogs owner, String text, int duration) {
		// Any negative duration becomes 5000 ms. Zero is kept, so the fade begins on the first
		// update.
		if (duration < 0) {
			duration = 5000;
		}
		setLayer(1);
		setName("notification");
		
		this.owner = owner;
		deadline = System.currentTimeMillis() + duration;
		
		Layout layout = new Layout();
		TimedInputHandler textLabel = new TimedInputHandler(this, text);
		textLabel.setName("label");
		layout.setHorizontalGroup(layout.sequentialGroup().addWidget(textLabel));
		layout.setVerticalGroup(layout.parallelGroup().addWidget(textLabel));
		addChild(layout);
	}
	
	@Override
	public final boolean handleInput(KeyEvent event) {
		if (KeyUtil.isMouseCode(event.type)) {
			if ((event.button == 1 || event.button == 0)) {
				// A press of the first or second pointer button moves the deadline to now,
				// starting the fade early.
				if (event.type == 3) {
					deadline = System.currentTimeMillis();
				}
			}
		}
		return super.handleInput(event);
	}
	
	@Override
	public final void updateWindows(final GuiContext event) {
		if (shown) {
			// Once shown is set, this check runs on each update and posts a dismissal whenever at
			// least 300 ms have passed since the deadline.
			if (System.currentTimeMillis() >= deadline + 300) {
				ClientContext.renderer.post(new DismissTask(this));
			}
		} else {
			if (System.currentTimeMillis() >= deadline) {
				shown = true;
				final int outTime = 250;
				// The fader is created lazily on the first expiry. An inactive window snaps it
				// straight to the faded state with a zero-length fade before the timed fade is
				// requested.
				if (fader == null) {
					fader = new ColorFader(new AnimStateBinding(stateTable, WindowWidget.FADE_TIMING), ColorValue.WHITE);
					if (!active) {
						fader.fadeOut(0);
					}
				}
				fader.fadeOut(outTime);
			}
		}
		super.updateWindows(event);
	}
	
	@Override
	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		if (!visible) {
			ClientContext.renderer.post(new DismissTask(this));
		}
	}
}
