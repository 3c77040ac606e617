/*
 * Per-thread string map held in a MapThreadLocal. put creates the thread's HashMap on first use,
 * get and remove cope with its absence, and getCopyOfContextMap returns a separate copy or null.
 * Entries are visible only to the thread that put them.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public final class ThreadContext implements ContextMap
{
    public final MapThreadLocal threadMap;

    public ThreadContext()
    {
        new ThreadLocal<>();
        this.threadMap = new MapThreadLocal();
    }

    @Override
    public void put(String key, String value)
    {
        var map = (Map) this.threadMap.get();
        if (map == null)
        {
            map = new HashMap();
            this.threadMap.set(map);
        }

        map.put(key, value);
    }

    @Override
    public String get(String key)
    {
        var map = (Map) this.threadMap.get();
        // A null key, or a thread with no map yet, yields null.
        return map != null && key != null ? (String)map.get(key) : null;
    }

    @Override
    public void remove(String key)
    {
        var map = (Map) this.threadMap.get();
        if (map != null)
            map.remove(key);
    }

    @Override
    public Map getCopyOfContextMap()
    {
        var map = (Map) this.threadMap.get();
        return map != null ? new HashMap(map) : null;
    }
}
