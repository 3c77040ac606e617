/*
 * Wraps a menu entry as a button. The one-argument constructor makes a fresh RunnableFlags model,
 * attach sets the click action, and each property event syncs the enabled state from the entry.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The widget made for a menu entry: a button titled with the entry's name that runs what is
 * attached to it on each click. target is the button's model, a ToggleBox for an entry that shows
 * a value; a change of the entry (its enabled state) reaches the node through propertyChange.
 */
public class NodeBuilder extends Button implements PropertyChangeListener {
	public final MenuItem entry;
	public final RunnableFlags target;

	public NodeBuilder(MenuItem entry) {
		// A plain entry gets its own new model, so no two nodes share one.
		this(entry, new RunnableFlags());
	}

	public NodeBuilder(MenuItem entry, RunnableFlags model) {
		super(model);
		this.entry = entry;
		this.target = model;
		this.setText(entry.getName());
	}

	public final void attach(Runnable action) {
		this.setAction(action);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Whatever property changed, the enabled state is re-read from the entry.
		this.setEnabled(this.entry.enabled);
	}
}
