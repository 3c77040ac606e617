/*
 * Turns touch gesture callbacks into calls on a PanZoomController, converting each screen point
 * through the controller's camera transform. Single points are written into static scratch vectors
 * shared on PanZoomController, so a converted value lasts only until the next conversion. Pinch
 * instead copies its four points into this adapter's own vectors, so all four remain valid
 * together. Only pointer movement and fling reach the controller, as zoom and pan calls carrying a
 * converted delta; the other callbacks convert a point or read state and then return.
 */
package app.ui;

public final class TouchInputAdapter extends NoOpTouchListener {
   public final PanZoomController controller;
   /**
    * Per-instance buffers for the converted points in onPinch.
    */
   public final Vector2 firstPointer = new Vector2();
   public final Vector2 secondPointer = new Vector2();
   public final Vector2 thirdPointer = new Vector2();
   public final Vector2 fourthPointer = new Vector2();

   public TouchInputAdapter(PanZoomController controller) {
      this.controller = controller;
   }

   @Override
   public final boolean onTouchDown(float x, float y) {
      TouchNode camera = this.controller.camera;
      Vector2 point;
      (point = PanZoomController.scratchPoint).x = x;
      point.y = y;
      camera.transform(point);
      ShapeState lastEvent = this.controller.lastEvent;
      return true;
   }

   @Override
   public final boolean onTouchUp(float x, float y) {
      TouchNode camera = this.controller.camera;
      Vector2 point;
      (point = PanZoomController.scratchPoint).x = x;
      point.y = y;
      camera.transform(point);
      camera = this.controller.camera;
      // Touch-up is reported as not handled; every other callback here returns true.
      return false;
   }

   @Override
   public final boolean onTouchPointer(int pointer, float x, float y) {
      Vector2 point;
      (point = PanZoomController.scratchPoint).x = x;
      point.y = y;
      this.controller.camera.transform(point);
      TouchNode camera = this.controller.camera;
      Vector2 origin;
      (origin = PanZoomController.scratchDelta).x = 0.0F;
      origin.y = 0.0F;
      // Subtracting the transformed origin removes the offset the transform applies at position
      // (0, 0), so a displacement rather than a position is passed to onZoom.
      origin = camera.transform(origin);
      point.x = point.x - origin.x;
      point.y = point.y - origin.y;
      PanZoomController target = this.controller;
      ShapeState lastEvent = this.controller.lastEvent;
      target.onZoom(point.x, point.y);
      return true;
   }

   @Override
   public final boolean onFling(float x, float y, float x1, float y1) {
      Vector2 point;
      (point = PanZoomController.scratchPoint).x = x1;
      point.y = y1;
      this.controller.camera.transform(point);
      TouchNode camera = this.controller.camera;
      Vector2 origin;
      (origin = PanZoomController.scratchDelta).x = 0.0F;
      origin.y = 0.0F;
      origin = camera.transform(origin);
      // The delta uses the fling's second coordinate pair; the first pair is converted only after
      // the delta is taken, so it does not affect the delta.
      float deltaX = point.x - origin.x;
      float deltaY = point.y - origin.y;
      TouchNode startCamera = this.controller.camera;
      point.x = x;
      point.y = y;
      startCamera.transform(point);
      PanZoomController target = this.controller;
      ShapeState lastEvent = this.controller.lastEvent;
      target.onPan(deltaX, deltaY);
      return true;
   }

   @Override
   public final boolean onScroll(float x, float y) {
      TouchNode camera = this.controller.camera;
      Vector2 point;
      (point = PanZoomController.scratchPoint).x = x;
      point.y = y;
      camera.transform(point);
      ShapeState lastEvent = this.controller.lastEvent;
      return true;
   }

   @Override
   public final boolean onLongPress(float x, float y) {
      ShapeState lastEvent = this.controller.lastEvent;
      return true;
   }

   @Override
   public final boolean onPinch(Vector2 first, Vector2 second, Vector2 third, Vector2 fourth) {
      this.firstPointer.x = first.x;
      this.firstPointer.y = first.y;
      this.controller.camera.transform(this.firstPointer);
      this.secondPointer.x = second.x;
      this.secondPointer.y = second.y;
      this.controller.camera.transform(this.secondPointer);
      this.thirdPointer.x = third.x;
      this.thirdPointer.y = third.y;
      this.controller.camera.transform(this.thirdPointer);
      this.fourthPointer.x = fourth.x;
      this.fourthPointer.y = fourth.y;
      this.controller.camera.transform(this.fourthPointer);
      ShapeState lastEvent = this.controller.lastEvent;
      return true;
   }
}
