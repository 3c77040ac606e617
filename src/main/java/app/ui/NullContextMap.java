/*
 * ContextMap that stores nothing: get and getCopyOfContextMap return null, and put and remove have
 * no effect.
 */
package app.ui;

import java.util.Map;

public final class NullContextMap implements ContextMap {
    @Override
    public final String get(String key) {
        return null;
    }

    @Override
    public final void put(String key, String value) {
    }

    @Override
    public final void remove(String key) {
    }

    @Override
    public final Map getCopyOfContextMap() {
        return null;
    }
}
