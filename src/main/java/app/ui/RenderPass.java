/*
 * Disposable render stage: begin with a camera and GL state, render items that canRender accepts,
 * then end.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;

public interface RenderPass extends Disposable {
   void init();

   boolean canRender(Renderable key);

   void begin(CameraController camera, GlStateCache state);

   void render(Renderable key);

   void end();
}
