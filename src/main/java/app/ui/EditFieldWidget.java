/*
 * Wraps a text input as a menu item: createNode makes an editor only when none was given,
 * appending pendingBorder to its filters, then styles it with the description or the default
 * editfield style.
 */
package app.ui;

public final class EditFieldWidget extends MenuItem {

	public TextInput editor;
	public InputFilter pendingBorder;

	public EditFieldWidget(TextInput base) {
		super("");
		this.editor = base;
	}


	@Override
	public final Widget createNode(final MenuManager manager, final int index) {
		if(null == this.editor) {
			this.editor = new TextInput(null);
			if(null != pendingBorder) {
				this.editor.filters = ArrayUtil.append(this.editor.filters, pendingBorder, InputFilter.class);
			}
			this.editor.setSource(null);
		}

		String stylename = "editfield";
		if(null != this.description) {
			stylename = this.description;
		}
		this.editor.setStyleName(stylename);
		return this.editor;
	}
}
