package app.ui;

import com.badlogic.gdx.Input.Keys;

/**
 * Forwards input events to an {@link EditableSpinner}.
 */
public final class ModalInput implements Runnable, ResizeListener, InputFilter {

	public final EditableSpinner presenter;
	public boolean connected;

	public ModalInput(EditableSpinner presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void run() {
		this.presenter.activateEdit();
	}

	@Override
	public final void onDetach() {
		// onDetach enables scrolling on resize; onLayoutChanged turns it off again.
		this.connected = true;
		this.presenter.resetState();
	}

	@Override
	public final void onResize(int index, int other) {
		if (this.connected) {
			this.presenter.scrollToIndex(index);
		}
	}

	@Override
	public final void onLayoutChanged() {
		this.connected = false;
	}

	@Override
	public final void onInput(int keyCode) {
		EditableSpinner spinner = this.presenter;
		// Enter commits the typed text and swaps back to the display, escape cancels editing, any
		// other key reformats the text.
		switch (KeyRemap.mapKeyCode(keyCode)) {
			case Keys.ENTER:
				String text = spinner.textInput.model.text.toString();
				spinner.commitText(text);
				spinner.valueDisplay.setActive(true);
				spinner.textInput.setActive(false);
				break;
			case Keys.ESCAPE:
				spinner.deactivateEdit();
				break;
			default:
				TextInput editor;
				(editor = spinner.textInput).setText(spinner.formatValue(editor.model.text.toString()));
		}
	}
}
