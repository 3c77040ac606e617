/*
 * Draws a radial burst with the blank frame's texture and times its life from
 * TimeState.currentTime: start stamps the time, isFinished compares the elapsed time with
 * LIFETIME, and draw does nothing before start or after the end.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * A short burst of sparks on the 2D map: from start, COUNT sparks fly out of the point (x, y
 * raised by z) and fade over LIFETIME, after which the emitter is finished.
 */
public final class SparkEmitter {
    public static final long LIFETIME = 300L;
    public static final int COUNT = 8;
    public final int x;
    public final int y;
    public final int z;
    /** -1 until started. */
    public long startTime = -1L;

    public SparkEmitter(int x, int y) {
        this(x, y, 0);
    }

    public SparkEmitter(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public SparkEmitter start() {
        this.startTime = TimeState.currentTime;
        return this;
    }

    public boolean isFinished() {
        // An emitter that was never started keeps startTime at -1 and so is never finished.
        return this.startTime >= 0L && TimeState.currentTime - this.startTime >= LIFETIME;
    }

    public void draw(Renderer renderer) {
        if (this.startTime < 0L || this.isFinished()) {
            return;
        }
        // Example: 150 ms after start, progress is 0.5, so each spark is drawn at half alpha and 6
        // pixels out from the centre.
        float progress = (TimeState.currentTime - this.startTime) / (float) LIFETIME;
        Texture texture = SpriteFrame.blankFrame.getTexture();
        // The renderer's colour is copied so that it can be put back after the loop; without the
        // restore, later draws would keep the yellow tint and the fade.
        Color previous = renderer.getColor().cpy();
        renderer.setColor(1.0F, 1.0F, 0.6F, 1.0F - progress);
        for (int i = 0; i < COUNT; i++) {
            // With COUNT 8 the sparks sit 2π/8 apart, one every 45 degrees; the -1 offsets centre
            // each 2 by 2 square on its point.
            double angle = i * Math.PI * 2.0 / COUNT;
            float distance = 12.0F * progress;
            renderer.draw(texture, this.x + (float) Math.cos(angle) * distance - 1.0F,
                    this.y - this.z + (float) Math.sin(angle) * distance - 1.0F, 2.0F, 2.0F);
        }
        renderer.setColor(previous);
    }
}
