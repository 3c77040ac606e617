/*
 * A single-method callback, so a lambda can implement it, as ScaleHelper.fromSource's caller may
 * pass one.
 */
package app.ui;

/**
 * A scene step's work that answers with a value, such as the sound it starts; type is the tween
 * event's bit, source the tween that sent it.
 */
public interface ScaleSource {
   Object onEvent(int type, Tween source);
}
