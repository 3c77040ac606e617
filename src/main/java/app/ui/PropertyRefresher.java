/*
 * Node builder whose target is a toggle box initialised from a property source. On each property
 * change it refreshes, then rebinds the toggle to the source's current value.
 */
package app.ui;

import java.beans.PropertyChangeEvent;

public final class PropertyRefresher extends NodeBuilder {
	public final PropertySource source;

	public PropertyRefresher(PropertySource source) {
		super(source, new ToggleBox(source.value));
		this.source = source;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		refresh();
		((ToggleBox)target).bindValue(source.value);
	}
}
