/*
 * Marker factory whose only state is one public, raw-typed concurrent map.
 */
package app.ui;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentStore implements IMarkerFactory {
  public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
