package app.ui;

/**
 * Pooled event a pan-zoom controller sends to a shape's listener when a drag starts on it: the node
 * the drag started on, the node handling it, the controller, and the shape's layer and frame.
 */
public final class MoveEvent extends Recyclable {
   public InputProcessor source;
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
