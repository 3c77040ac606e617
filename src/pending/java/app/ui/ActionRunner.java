package app.ui;

public final class ActionRunner implements Runnable {
   public final Widget target;
   public final Request request;

   /**
    * Dispatches the stored request to this widget each time run is called.
    */
   public ActionRunner(Request request, EventWidget widget) {
      this.request = request;
      this.target = widget;
   }

   @Override
   public final void run() {
      this.target.dispatch(this.request);
   }
}
