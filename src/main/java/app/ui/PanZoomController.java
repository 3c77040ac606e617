/*
 * Filters touch shape events and turns them into drag and zoom gestures on an InputStage.
 * matches() picks the case from the event's shape. Case 1 starts a drag and may send a pooled
 * MoveEvent to the event's listener. Case 2 continues the drag, or cancels it on an invalid
 * position. Case 3 zooms. Each accepted event records its processor as camera, and cases 2 and 3
 * also keep the event in lastEvent.
 */
package app.ui;

import com.badlogic.gdx.utils.Pools;

public class PanZoomController implements ElementFilter {
   public final InputStage flingController;
   public TouchNode camera;
   /**
    * Both scratch vectors are static, so every instance writes to the same objects.
    */
   public static final Vector2 scratchPoint = new Vector2();
   public static final Vector2 scratchDelta = new Vector2();
   public ShapeState lastEvent;

   public PanZoomController(float tolerance, float interval, float holdTime, float maxDelay) {
      super();
      this.flingController = new InputStage(tolerance, interval, holdTime, maxDelay, new TouchInputAdapter(this));
   }

   public PanZoomController() {
      // Defaults are a tolerance of 20, an interval of 0.4, a hold time of 1.1 and a very large
      // maxDelay.
      this(20.0F, 0.4F, 1.1F, 2.1474836E9F);
   }

   @Override
   public boolean matches(Recyclable event) {
      if(!(event instanceof ShapeState)) {
         return false;
      } else {
         ShapeState shapeEvent;
         // The switch map turns the shape enum's ordinal into case 1, 2 or 3. Any other value
         // returns false.
         switch(TouchEventSwitchMap.values[(shapeEvent = (ShapeState)event).shape.ordinal()]) {
         case 1:
            this.camera = shapeEvent.processor;
            this.flingController.startDrag(shapeEvent.layer, shapeEvent.frameIndex, shapeEvent.offsetX, shapeEvent.offsetY);
            scratchPoint.x = shapeEvent.offsetX;
            scratchPoint.y = shapeEvent.offsetY;
            // transform changes scratchPoint in place, so the offsets are copied in first.
            this.camera.transform(scratchPoint);
            int layer = shapeEvent.layer;
            int frameIndex = shapeEvent.frameIndex;
            if(shapeEvent.visible) {
               ScrollListener listener = shapeEvent.listener;
               TouchNode source = shapeEvent.processor;
               TouchNode target = shapeEvent.target;
               // getClass() throws NullPointerException early if the event has no listener.
               listener.getClass();
               // MoveEvent comes from a libGDX pool and may be a reused instance, so every field
               // is assigned before dispatch.
               MoveEvent moveEvent = Pools.get(MoveEvent.class).obtain();
               moveEvent.source = source;
               moveEvent.target = target;
               moveEvent.controller = this;
               moveEvent.layer = layer;
               moveEvent.frame = frameIndex;
               listener.bus.dispatch(moveEvent);
            }

            return true;
         case 2:
            float offsetX = shapeEvent.offsetX;
            if(offsetX == -2.14748365E9F || shapeEvent.offsetY == -2.14748365E9F) {
               // Invalid position: cancel the current gesture
               InputStage stage = this.flingController;
               // Resetting press time, flags and the tracker's last time leaves the stage idle, so
               // the next case 1 event starts a fresh gesture.
               stage.pressTime = 0L;
               stage.dragging = false;
               stage.pressed = false;
               stage.tracker.lastTime = 0L;
               return false;
            }

            this.lastEvent = shapeEvent;
            this.camera = shapeEvent.processor;
            this.flingController.dragTo(shapeEvent.layer, shapeEvent.frameIndex, offsetX, shapeEvent.offsetY);
            scratchPoint.x = shapeEvent.offsetX;
            scratchPoint.y = shapeEvent.offsetY;
            this.camera.transform(scratchPoint);
            return true;
         case 3:
            this.lastEvent = shapeEvent;
            this.camera = shapeEvent.processor;
            this.flingController.zoomTo(shapeEvent.layer, shapeEvent.offsetX, shapeEvent.offsetY);
            return true;
         default:
            return false;
         }
      }
   }

   /**
    * onPan and onZoom do nothing here; subclasses can override them.
    */
   public void onPan(float x, float y) {
   }

   public void onZoom(float x, float y) {
   }
}
