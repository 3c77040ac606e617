/*
 * Holds one shared instance with a concurrent map of entries.
 */
package app.ui;

import java.util.concurrent.ConcurrentHashMap;

public final class ShopCache {

	public static final ShopCache INSTANCE = new ShopCache();

	public ConcurrentHashMap entries = new ConcurrentHashMap();
}
