/*
 * A pooled touch-focus record. reset chains to Recyclable.reset and then drops the source and
 * controller references, so a recycled instance does not keep those objects reachable.
 */
package app.ui;

/**
 * A touch focus, pooled: when a drag starts on a node, the pan-zoom controller hands it to the
 * stage so that the rest of the drag reaches the controller. It names the node whose listener took
 * the touch (source), the node touched (target), the controller, the pointer (layer) and the button
 * (frame).
 */
public final class MoveEvent extends Recyclable {
   public TouchNode source;
   public PanZoomController controller;
   public int layer;
   public int frame;

   @Override
   public final void reset() {
      super.reset();
      this.source = null;
      this.controller = null;
   }
}
