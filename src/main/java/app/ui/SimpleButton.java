/*
 * Basic menu item whose node is named by its description, or "button" when there is none. The node
 * is attached to the menu's router and to the click action when one is set.
 */
package app.ui;

public final class SimpleButton extends MenuItem {
	public Runnable onClick;

	public SimpleButton() {
	}

	public SimpleButton(String name) {
		super(name);
	}

	public SimpleButton(String name, Runnable onClick) {
		super(name);
		this.onClick = onClick;
	}

	@Override
	public final Widget createNode(MenuManager d, int index) {
		NodeBuilder cn = new NodeBuilder(this);
		if (description != null) {
			cn.setName(description);
		} else {
			cn.setName("button");
		}

		cn.attach(d.router);
		if (onClick != null) {
			cn.attach(onClick);
		}

		return cn;
	}
}
