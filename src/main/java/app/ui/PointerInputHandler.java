/*
 * Base widget that turns pointer drags into onPointerDrag calls with coordinates relative to its
 * own position, and swallows other mouse events. It takes its cursor surface from the theme,
 * destroys any pending handle on detach, and sets finished when run.
 */
package app.ui;

public abstract class PointerInputHandler extends Widget implements Runnable {
	public ViewportSurface cursor;
	public FutureHandle pendingHandle;
	public boolean finished;

	@Override
	public final void sendMessage(ThemeInfo element) {
		super.sendMessage(element);
		this.cursor = ((ThemeEntry)element).findSurface("cursor");
	}

	public abstract void onPointerDrag(int x, int y);

	@Override
	public final void onDetach() {
		super.onDetach();
		// Cleared after destroy, so a second detach does not destroy the handle again.
		if (this.pendingHandle != null) {
			this.pendingHandle.destroy();
			this.pendingHandle = null;
		}
	}

	@Override
	public final boolean handleInput(KeyEvent event) {
		// Classes 2 and 5 report a drag: an event at 130,80 on a widget at 100,50 calls
		// onPointerDrag(30, 30). Class 7 is refused, any other mouse code is consumed, and
		// non-mouse events go to the superclass.
		switch(PacketCodec.classify(event.type)) {
		case 0:
		case 1:
		case 3:
		case 4:
		case 6:
		default:
		    if( KeyUtil.isMouseCode(event.type)) return true;
			return super.handleInput(event);
		case 2:
		case 5:
			this.onPointerDrag(event.x - this.x, event.y - this.y);
			return true;
		case 7:
			return false;
		}
	}

	@Override
	public final void run() {
		this.finished = true;
	}

	/** The name of the channels that the area shows; updateTitle shows it as the tooltip. */
	public String title;

	public final void updateTitle() {
		this.setTooltip(this.title);
	}
}
