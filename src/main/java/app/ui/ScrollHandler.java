/*
 * Turns GLFW scroll callbacks into queue records for DesktopInput and asks for a redraw. Both
 * deltas are negated first.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import org.lwjgl.glfw.GLFWScrollCallback;

public final class ScrollHandler extends GLFWScrollCallback {
  public final DesktopInput game;

  public ScrollHandler(DesktopInput pGame) {
    game = pGame;
  }

  @Override
  public final void invoke(long pWindow, double dx, double dy) {
    Gdx.graphics.requestRendering();
    EventQueue q = game.eventQueue;
    float fx = -(float) dx;
    float fy = -(float) dy;
    long ts = System.nanoTime();
    // The lock keeps type 7, timestamp and both float bit patterns contiguous against other
    // writers on the same queue.
    synchronized (q) {
      q.writer.writeInt(7);
      q.writeTime(ts);
      q.writer.writeInt(Float.floatToIntBits(fx));
      q.writer.writeInt(Float.floatToIntBits(fy));
    }
  }
}
