/*
 * Forwards resize and detach events to both scroll bars of one ScrollPane, X before Y. On detach
 * it sets the DEFAULT state flag on each bar before passing the event on, and a layout change
 * clears that flag on both.
 */
package app.ui;

public final class PairedViewListener implements ResizeListener {
   public final ScrollPane pair;

   public PairedViewListener(ScrollPane pair) {
      this.pair = pair;
   }

   @Override
   public final void onDetach() {
      ScrollBar bar = this.pair.scrollBarX;
      PathOptions path;
      // The flag object is captured here and reused for the Y bar.
      bar.stateTable.setFlag(path = StateFlags.DEFAULT, true);
      bar.listener.onDetach();
      bar = this.pair.scrollBarY;
      bar.stateTable.setFlag(path, true);
      bar.listener.onDetach();
   }

   @Override
   public final void onResize(int width, int height) {
      this.pair.scrollBarX.listener.onResize(width, height);
      this.pair.scrollBarY.listener.onResize(width, height);
   }

   @Override
   public final void onLayoutChanged() {
      PathOptions path = StateFlags.DEFAULT;
      this.pair.scrollBarX.stateTable.setFlag(path, false);
      this.pair.scrollBarY.stateTable.setFlag(path, false);
   }
}
