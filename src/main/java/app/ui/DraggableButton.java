/*
 * Button that, once a drag starts, consumes mouse events and reports positions relative to a
 * stored origin to an optional ResizeListener. Events classified as 2 record the origin and still
 * reach Button, and events classified as 5 start the drag and call onDetach. During a drag, event
 * 6 calls onResize, and an up event ends the drag with onLayoutChanged.
 */
package app.ui;

public final class DraggableButton extends Button {
  
  public DraggableButton() {
  	super();
  }

  public DraggableButton(TimedStateTable skin) {
  	super(skin, 0);
  }

	@Override
	public final String getName() {
    return "draggablebutton";
  }

	public int offsetX;
	public int offsetY;
	public boolean dragging;

	public ResizeListener listener;

	public final void setListener(ResizeListener listener) {
		this.listener = listener;
	}

	@Override
	public final boolean handleInput(KeyEvent type) {
		int eventCode;
		if (KeyUtil.isMouseCode(eventCode = type.type) && dragging) {
			if (eventCode == 6 && listener != null) {
				// Example: origin (10, 20) and an event at (35, 50) give onResize(25, 30).
				listener.onResize(type.x - offsetX, type.y - offsetY);
			}
			if (type.isUp()) {
				if (listener != null) listener.onLayoutChanged();
				dragging = false;
				action.setDisabled(false);
				action.setPressed(false);
				// Selection after release depends on whether the pointer ended inside the button.
				action.setSelected(isInside(type.x, type.y));
			}
			return true;
		}
		int yowza;
  	if ((yowza = PacketCodec.classify(eventCode)) == 2) {
  		offsetX = type.x;
  		offsetY = type.y;
		} else if (yowza == 5) {
			assert !dragging;
			dragging = true;
			action.setDisabled(false);
			action.setPressed(true);
			if (listener != null) listener.onDetach();
			return true;
		}

		return super.handleInput(type);
	}

}
