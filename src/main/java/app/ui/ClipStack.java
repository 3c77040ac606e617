/*
 * Keeps one shared, static stack of scissor rectangles. computeClip turns a local area into window
 * pixels, pushClip narrows a rectangle to the current top and makes it the GL scissor box, and
 * popClip restores the box below it. Each push that returned true needs exactly one matching pop,
 * and a push that returned false added nothing to pop.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * The stack of clip rectangles in window pixels. Each pushed clip is cut to the one below it and
 * the top one is the GL scissor box; the scissor test is on while the stack holds a clip.
 */
public final class ClipStack {
   /**
    * Holds the LayoutParams objects that were passed in, not copies of them, so a rectangle should
    * not be changed while it is on the stack.
    */
   public static final Array<LayoutParams> clips = new Array<>();
   /**
    * Scratch vector that each computeClip call overwrites twice.
    */
   public static final Vector3 corner = new Vector3();

   /** Sets clip to the window rectangle that area covers, seen through the camera and transform. */
   public static void computeClip(CameraController camera, float viewX, float viewY, float viewWidth, float viewHeight,
         Matrix4 transform, LayoutParams area, LayoutParams clip) {
      corner.set(area.x, area.y, 0).mul(transform);
      camera.projectToViewport(corner, viewX, viewY, viewWidth, viewHeight);
      float x = corner.x;
      float y = corner.y;
      corner.set(area.x + area.width, area.y + area.height, 0).mul(transform);
      camera.projectToViewport(corner, viewX, viewY, viewWidth, viewHeight);
      // Min and abs keep the size positive when the transform or projection flips an axis: corners
      // projected to (10, 50) and (110, 20) give x 10, y 20, width 100 and height 30.
      clip.set(Math.round(Math.min(x, corner.x)), Math.round(Math.min(y, corner.y)),
            Math.round(Math.abs(corner.x - x)), Math.round(Math.abs(corner.y - y)));
   }

   /** Pushes clip, cut to the current top; false, and nothing pushed, when nothing of it is left. */
   public static boolean pushClip(LayoutParams clip) {
      if (clips.size == 0) {
         if (clip.width < 1 || clip.height < 1) {
            return false;
         }
         ClientContext.gl.glEnable(GL20.GL_SCISSOR_TEST);
      } else {
         LayoutParams top = clips.peek();
         float minX = Math.max(top.x, clip.x);
         float maxX = Math.min(top.x + top.width, clip.x + clip.width);
         float minY = Math.max(top.y, clip.y);
         float maxY = Math.min(top.y + top.height, clip.y + clip.height);
         if (maxX - minX < 1 || maxY - minY < 1) {
            return false;
         }
         // Overwrites the caller's clip with the intersection: a top of (0, 0, 100, 100) and a
         // clip of (50, 80, 100, 50) become (50, 80, 50, 20).
         clip.set(minX, minY, maxX - minX, maxY - minY);
      }
      clips.add(clip);
      ClientContext.gl.glScissor((int) clip.x, (int) clip.y, (int) clip.width, (int) clip.height);
      return true;
   }

   /** Removes the top clip; the one below becomes the scissor box, or the test ends. */
   public static LayoutParams popClip() {
      LayoutParams old = clips.pop();
      if (clips.size == 0) {
         ClientContext.gl.glDisable(GL20.GL_SCISSOR_TEST);
      } else {
         LayoutParams top = clips.peek();
         ClientContext.gl.glScissor((int) top.x, (int) top.y, (int) top.width, (int) top.height);
      }
      return old;
   }
}
