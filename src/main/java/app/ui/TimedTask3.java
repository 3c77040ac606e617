/*
 * Base for timed tasks: records a timestamp at construction, leaves update to subclasses, and
 * keeps a listener set allocated only while it holds at least one entry.
 */
package app.ui;

import java.util.HashSet;

public abstract class TimedTask3 {
	public long timestamp;
	public HashSet listeners;

	public TimedTask3() {
		this.timestamp = TimeState.getTimestamp();
		this.listeners = null;
	}

	public final void resetTimestamp() {
		this.timestamp = TimeState.currentTime;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public abstract void update();

	public final void addListener(Object object) {
		if (this.listeners == null) {
			this.listeners = new HashSet();
		}
		this.listeners.add(object);
	}

	public final void removeListener(Object object) {
		if (this.listeners == null) {
			return;
		}
		this.listeners.remove(object);
		// Dropping the empty set keeps null meaning no listeners.
		if (this.listeners.isEmpty()) {
			this.listeners = null;
		}
	}

	public boolean hasListeners() {
		return (this.listeners != null && !this.listeners.isEmpty());
	}
}
