/*
 * Keeps the active timed effects keyed by effect id and tells each registered EffectListener after
 * a change; ids with no effect definition are ignored. Under a lock on activeEffects, updateEffect
 * either stores the remaining time and an absolute expiry, or removes the entry.
 */
package app.ui;

import java.util.List;

public final class EffectTracker {

    public final ChatBuffer activeEffects = new ChatBuffer();

    /**
     * Adds, refreshes or (for {@code remainingSeconds == 0}) removes an
     * effect and notifies the listeners of the change.
     */
    public final void updateEffect(int remainingSeconds, String extra, short effectId) {
        EffectDefinition def = (EffectDefinition) GameData.instance.effects.get(effectId);
        if (def == null) {
            return;
        }

        synchronized (this.activeEffects) {
            if (remainingSeconds != 0) {
                LabelHolder holder = (LabelHolder) this.activeEffects.get(effectId);
                if (holder == null) {
                    holder = new LabelHolder(def, extra);
                    this.activeEffects.put(effectId, holder);
                }

                holder.count = remainingSeconds;
                // Expiry is an absolute epoch second: with the clock at 1000 s and 30 remaining,
                // index becomes 1030.
                holder.index = (int)(System.currentTimeMillis() / 1000L) + remainingSeconds;

                // Listeners run while the lock is held, on both insert and refresh.
                for (EffectListener listener : (List<EffectListener>) ServiceRegistry.instance.getAll(EffectListener.class)) {
                    listener.onEffectsChanged(this);
                }
            } else {
                // Java monitors are reentrant, so taking the already-held lock again does not
                // block.
                synchronized (this.activeEffects) {
                    Object removed = null;
                    int index = this.activeEffects.indexOf(effectId);
                    if (index >= 0) {
                        removed = this.activeEffects.values[index];
                        this.activeEffects.removeAt(index);
                    }
                    // Listeners hear of a removal only when an entry actually existed.
                    if (removed != null) {
                        for (EffectListener listener : (List<EffectListener>) ServiceRegistry.instance.getAll(EffectListener.class)) {
                            listener.onEffectsChanged(this);
                        }
                    }
                }
            }
        }
    }
}
