package app.ui;

public final class PairedViewListener implements ResizeListener {
   public final ResultView pair;

   public PairedViewListener(ResultView pair) {
      this.pair = pair;
   }

   /**
    * Activates defaultPath on both bars before forwarding detach to each bar's listener.
    */
   @Override
   public final void onDetach() {
      ScrollBar bar = this.pair.primaryBar;
      PathOptions path;
      bar.style.pathSet.setActive(path = Button.defaultPath, true);
      bar.listener.onDetach();
      bar = this.pair.secondaryBar;
      bar.style.pathSet.setActive(path, true);
      bar.listener.onDetach();
   }

   @Override
   public final void onResize(int width, int height) {
      this.pair.primaryBar.listener.onResize(width, height);
      this.pair.secondaryBar.listener.onResize(width, height);
   }

   /**
    * Passes false for defaultPath on both bars; their listeners are not notified.
    */
   @Override
   public final void onLayoutChanged() {
      PathOptions path = Button.defaultPath;
      this.pair.primaryBar.style.pathSet.setActive(path, false);
      this.pair.secondaryBar.style.pathSet.setActive(path, false);
   }
}
