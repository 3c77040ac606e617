/*
 * Sprite label that does not take input itself but forwards key and drag events to the monster
 * slot it wraps.
 */
package app.ui;

public final class DelegatingFilter extends SpriteLabel {
	public final MonsterSlot delegate;

	public DelegatingFilter(MonsterSlot delegate, int tagNumber, int compStruc) {
		super(tagNumber, compStruc);
		setInputEnabled(false);
		this.delegate = delegate;
	}

	@Override
	public final boolean handleInput(KeyEvent inputKeyEvent) {
		return delegate.handleInput(inputKeyEvent);
	}

	@Override
	public final void onDrag(GuiContext touchDragEvent, int position, int duration, int value) {
		delegate.onDrag(touchDragEvent, position, duration, value);
	}
}
