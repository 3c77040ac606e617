/*
 * A single callback that takes the event bit and the sending tween.
 */
package app.ui;

/**
 * Hears a tween's events; type is the event's bit, source the tween that sent it.
 */
public interface TweenListener {
   void onEvent(int type, Tween source);
}
