/*
 * List view named combobox that cannot open while disabled; otherwise the parent's check decides.
 */
package app.ui;

public final class ComboBox extends ListView {
	public ComboBox(ComponentContainer root) {
		super(root);
		setName("combobox");
	}

	@Override
	public final boolean canOpen() {
		if (!enabled) {
			return false;
		} else {
			return super.canOpen();
		}
	}
}
