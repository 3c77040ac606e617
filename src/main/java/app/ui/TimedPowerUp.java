/*
 * Draws frames from one sprite sheet according to how much time has passed since it was created.
 * Before delay nothing is drawn, and during duration frame 1 is drawn on pass 0 only. Afterwards
 * frames 2, 3 and 4 follow, one per interval, on every pass except 0 and 10, and then frame 0 on
 * every pass but 10. isVisible becomes true once delay + duration + four intervals have passed.
 */
package app.ui;

public final class TimedPowerUp extends RenderCommand {

  /**
   * Captured at construction; every phase below is measured from this instant.
   */
  public final long startTime = TimeState.getTimestamp();

  public TimedPowerUp(byte sprite, int delay, int duration, int sprite2) {
    this.delay = delay;
    this.duration = duration;
    this.sprite = sprite;
    this.sprite2 = sprite2;
  }

  public final int delay;
  public final int duration;
  public final byte sprite;
  public final int sprite2;
  public int interval = 100;

  @Override
  public final void drawAt(final Renderer surface, final int pass, final int x, final int y) {
    // Pass 10 never draws anything, whatever the elapsed time.
    if (pass == 10) {
      return;
    }
    long n = TimeState.currentTime - this.startTime;
    if (this.delay > n) {
      return;
    }
    // With delay 200, duration 1000 and interval 100, elapsed 1250 shows frame 2, 1350 frame 3,
    // 1450 frame 4 and 1500 or more frame 0; exactly 1200 still counts as the main phase.
    if (n > this.delay + this.duration) {
      // After the main phase, step through the closing frames one interval at a time.
      int imageNum;

      if (n < this.duration + this.delay + this.interval) {
        imageNum = 2;
        if (pass == 0) {
          return;
        }
      } else if (n < this.duration + this.delay + this.interval * 2) {
        imageNum = 3;
        if (pass == 0) {
          return;
        }
      } else if (n < this.duration + this.delay + this.interval * 3) {
        imageNum = 4;
        if (pass == 0) {
          return;
        }
      } else {
        imageNum = 0;
      }

      surface.drawImage(SpriteSheets.sprites.getSheet(this.sprite, this.sprite2, false).getFrame(imageNum).getFrameRegion(), x, y);
      return;
    }
    if (pass == 0) {
      surface.drawImage(SpriteSheets.sprites.getSheet(this.sprite, this.sprite2, false).getFrame(1).getFrameRegion(), x, y);
    }
  }

  @Override
  public final boolean isVisible() {
    // With the example numbers above this turns true once more than 1600 has elapsed.
    return TimeState.currentTime - this.startTime > this.interval * 4 + this.duration + this.delay;
  }
}
