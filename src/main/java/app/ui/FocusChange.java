/*
 * Carries a focus flag and applies it only when run, copying focused into the source's eventSink;
 * source and its eventSink must be non-null by then.
 */
package app.ui;

/**
 * Tells the window, on the loop's thread, that it gained or lost the focus.
 */
public final class FocusChange implements Runnable {
   public final WindowFocusCallback source;
   public final boolean focused;

   public FocusChange(WindowFocusCallback source, boolean focused) {
      this.source = source;
      this.focused = focused;
   }

   @Override
   public void run() {
      this.source.eventSink.focused = this.focused;
   }
}
