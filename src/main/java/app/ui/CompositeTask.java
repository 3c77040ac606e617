/*
 * Combines several TimedTask3 children into one task: it listens to each child, reports the latest
 * timestamp among itself and them, and on its first update removes itself from
 * ObjectRegistry.pendingSet under that set's lock, detaches from every child and updates each
 * once. The constructor subscribes to all children before resetting its timestamp and registering.
 */
package app.ui;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;

/**
 * Groups several tasks; its timestamp is the latest of theirs.
 */
public final class CompositeTask extends TimedTask3 {

    public List children;
    public boolean disposed = false;

    public CompositeTask(ArrayList tasks) {
        this.children = tasks;
        for (TimedTask3 v : (ArrayList<TimedTask3>) tasks) {
            v.addListener(this);
        }
        resetTimestamp();
        ObjectRegistry.register(this);
    }

    @Override
    public final boolean hasListeners() {
        // Listeners equal to this object are ignored because it subscribes to every child; a
        // ConcurrentModificationException skips that child instead of failing.
        for (TimedTask3 v : (List<TimedTask3>) children) {
            HashSet listeners = v.listeners;
            if (listeners != null && !listeners.isEmpty()) {
                try {
                    // any listener other than this one counts
                    for (Object o : v.listeners) {
                        if (o != this)
                            return true;
                    }
                } catch (ConcurrentModificationException e) {
                }
            }
        }
        return super.hasListeners();
    }

    @Override
    public final long getTimestamp() {
        // Starts from its own timestamp; e.g. own 100, children 80 and 120 give 120.
        long max = timestamp;
        for (TimedTask3 v : (List<TimedTask3>) children) {
            if (v.getTimestamp() > max) {
                max = v.getTimestamp();
            }
        }
        return max;
    }

    @Override
    public final void update() {
        if (disposed) {
            return;
        }
        HashSet pendingSet = ObjectRegistry.pendingSet;
        synchronized (pendingSet) {
            pendingSet.remove(this);
        }
        // Set before children update, so a re-entrant update call returns early.
        disposed = true;
        for (TimedTask3 v : (List<TimedTask3>) children) {
            v.removeListener(this);
            v.update();
        }
    }
}
