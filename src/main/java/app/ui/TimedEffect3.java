/*
 * On pass 0, once more than 200 time units have passed since creation, draws one of two sprite
 * frames. isVisible becomes true after 800.
 */
package app.ui;

public final class TimedEffect3 extends RenderCommand {
   public final long startTime = TimeState.getTimestamp();

   @Override
   public final void drawAt(Renderer renderer, int pass, int x, int y) {
      if (pass == 0) {
         int frame = 0;
         long elapsed;
         if (200L > (elapsed = TimeState.currentTime - this.startTime)) {
            return;
         }

         if (elapsed > 200L) {
            // After subtracting 200, frame 1 shows for total elapsed 400 to 599 and frame 0
            // otherwise. For example, 450 becomes 250, which gives frame 1.
            if ((elapsed -= 200L) >= 200L && elapsed < 400L) {
               frame = 1;
            }

            var sprite = SpriteSheets.sprites.getSheet((byte)1, 281, false).getFrame(frame).getFrameRegion();
            renderer.drawImage(sprite, x, y);
         }

      }
   }

   @Override
   public final boolean isVisible() {
      long now = TimeState.currentTime;
      return now - this.startTime > 800L;
   }
}
