package app.ui;

public final class ForwardingInputFilter extends SpriteLabel {

	public final UnitWindow delegate;

	public ForwardingInputFilter(UnitWindow delegate) {
		super(235, 230, 0);
		this.delegate = delegate;
	}

	// Only a valid key code 5 is handled here; everything else goes to the delegate
	@Override
	public final boolean handleInput(KeyEvent event) {
		int keyCode = event.keyCode;
		// If the validity check fails, even key code 5 goes to the delegate.
		if (KeyUtil.isMouseCode(keyCode) && keyCode == 5) {
			return super.handleInput(event);
		}
		return this.delegate.handleInput(event);
	}

}
