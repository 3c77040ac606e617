/*
 * Menu item whose node is a plain Widget themed by its description, or by "spacer" when the
 * description is null.
 */
package app.ui;

public final class LabelCellFactory extends MenuItem {

	@Override
	public final Widget createNode(MenuManager manager, int index) {
		Widget node = new Widget();
		String text = "spacer";
		if (this.description != null) {
			text = this.description;
		}
		node.setTheme(text);
		return node;
	}
}
