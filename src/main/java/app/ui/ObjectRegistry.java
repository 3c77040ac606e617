/*
 * Collects TimedTask3 objects into a static pending set, adding under a lock on that set;
 * startTime records TimeState.currentTime at class load.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class ObjectRegistry {
    public static long startTime;
    public static final HashSet pendingSet;
    public static final ArrayList pendingList;

    static {
        startTime = TimeState.currentTime;
        pendingSet = new HashSet();
        pendingList = new ArrayList();
    }

    public static void register(TimedTask3 task) {
        HashSet lock = pendingSet;
        synchronized (lock) {
            lock.add(task);
        }
    }
}
