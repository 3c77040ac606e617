package app.ui;

/**
 * The widget made for a menu entry: a button titled with the entry's name that runs what is
 * attached to it on each click.
 */
public class NodeBuilder extends Button {
	public final Widget3 target;

	public NodeBuilder(Widget3 target) {
		this.target = target;
		this.setText(target.getName());
	}

	public final void attach(Runnable action) {
		this.setAction(action);
	}
}
