/*
 * On any index change, copies the form's input text into the target entry's value and then applies
 * the target's changes.
 */
package app.ui;

public final class ScreenBinder implements IndexListener {
	public final EditorScreen screen;

	public ScreenBinder(EditorScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onIndexChanged(int index) {
		TextTarget target = this.screen.target;
		String text = this.screen.form.inputField.text.toString();
		target.entry.value = text;
		target.applyChanges();
	}

}
