/*
 * Holds the frame a subclass builds; frame stays null until setFrame is called.
 */
package app.ui;

/**
 * A window body drawn with one {@link Frame}; subclasses build the frame and hand it over with
 * {@link #setFrame}.
 */
public abstract class WindowShell {
   public Frame frame;

   public void setFrame(Frame frame) {
      this.frame = frame;
   }
}
