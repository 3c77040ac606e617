/*
 * The base of menu items. It holds the display strings and an enabled flag, and it reports changes
 * to PropertyChangeListeners with the item itself as the event source. Subclasses supply the
 * item's widget through createNode.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class MenuItem {

    public String name;
    public String description;
    public String styleName;

    public boolean enabled = true;

    public MenuItem() {
    }

    public MenuItem(String name) {
        this.name = name;
    }

    /**
     * This field is public and set lazily, so code outside the class may find it null.
     */
    public PropertyChangeSupport changeSupport;

    public final String getName() {
        return this.name;
    }

    /**
     * firePropertyChange sends nothing when old and new are equal, so setting the same value twice
     * notifies listeners only once.
     */
    public final void setEnabled(boolean newValue) {
        // The old value is read before the write so that the event carries both values.
        boolean old = this.enabled;
        this.enabled = newValue;
        if (changeSupport != null) {
            changeSupport.firePropertyChange("enabled", old, newValue);
        }
    }

    /**
     * A MenuManager calls this to build the item's widget, passing itself and the depth.
     */
    public abstract Widget createNode(MenuManager renderer, int depth);

    /**
     * changeSupport is created on the first listener; until then setEnabled and fireChange notify
     * no one.
     */
    public final void addChangeListener(PropertyChangeListener listener) {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(listener);
    }

    public final void removeChangeListener(PropertyChangeListener listener) {
        // Removing a listener before any was added does nothing.
        if (changeSupport != null) {
            changeSupport.removePropertyChangeListener(listener);
        }
    }

    public final void fireChange(String propertyName, String oldValue, String newValue) {
        if (changeSupport != null) {
            // Equal non-null strings fire no event, but two nulls still fire, because
            // PropertyChangeSupport compares only non-null values.
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }
}
