/*
 * A widget with a single public on/off field and no behaviour of its own.
 */
package app.ui;

/** A mark that is on or off, shown in its theme's checked state while on. */
public final class Toggle extends Widget {
   public boolean checked;
}
