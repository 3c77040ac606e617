/*
 * String-keyed store of string values with lookup, removal and whole-map retrieval.
 */
package app.ui;

import java.util.Map;

public interface ContextMap {
	public void put(String key, String value);

	public String get(String key);

	public void remove(String key);

	public Map getCopyOfContextMap();
}
