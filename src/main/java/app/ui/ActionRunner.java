/*
 * Holds a widget and a key event so that a later call to run hands that event to the widget's
 * dispatchEvent.
 */
package app.ui;

public final class ActionRunner implements Runnable {
   public final Widget target;
   public final KeyEvent request;

   public ActionRunner(KeyEvent request, Widget widget) {
      this.request = request;
      this.target = widget;
   }

   @Override
   public final void run() {
      this.target.dispatchEvent(this.request);
   }
}
