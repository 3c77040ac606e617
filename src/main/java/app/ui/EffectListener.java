/*
 * The tracker itself is handed over, so a listener reads the current effects from it rather than
 * from the call.
 */
package app.ui;

/**
 * Hears that the session's active effects changed.
 */
public interface EffectListener {
   void onEffectsChanged(EffectTracker tracker);
}
