/*
 * Wraps a ScaleSource in a lambda given to Callbacks.of, which passes each event's type and tween
 * straight to onEvent.
 */
package app.ui;

/**
 * Turns a ScaleSource into a scene step that runs it once when reached.
 */
public final class ScaleHelper {
   public static ActorBuilder fromSource(final ScaleSource source) {
      return Callbacks.of((type, tween) -> source.onEvent(type, tween));
   }
}
