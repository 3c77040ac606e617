package app.ui;

import java.util.TreeMap;

/**
 * Both maps are raw and sorted, so all keys within one map must be mutually comparable.
 */
public final class Registry2 {
	public final TreeMap byName = new TreeMap();
	public final TreeMap byIndex = new TreeMap();
}
