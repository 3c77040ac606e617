package app.ui;

public abstract class PointerInputHandler extends Widget implements Runnable {
	public ViewportSurface cursor_shape;
	public Destroyable future;
	public boolean dirty;

	@Override
	public final void sendMessage(Element2 element) {
		super.sendMessage(element);
		this.cursor_shape = ((XmlReader)element).findSurface("cursor");
	}

	/**
	 * The coordinates are relative to this node's screen position.
	 */
	public abstract void onPointerDrag(int x, int y);

	@Override
	public final void stopTask(GuiContext gui) {
		super.stopTask(gui);
		// The future is cleared after being destroyed, so a second detach does not destroy it
		// again.
		if (this.future != null) {
			this.future.destroy();
			this.future = null;
		}
	}

	@Override
	public final boolean handleInput(KeyEvent event) {
		// Indexes 2 and 5 drag and consume the event. Index 7 returns false without calling super.
		// Other pointer events are swallowed.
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
		// Only sets the flag; nothing is redrawn here.
		this.dirty = true;
	}
}
