/*
 * Tween listener that, on each event, writes a point derived from its base coordinates into the
 * owning scene's director and sets the director's duration from its speed.
 */
package app.ui;

import com.badlogic.gdx.math.Vector2;

public final class PointScaler implements TweenListener
{
    public final Scene owner;
    public final int mode;
    public final int baseX;
    public final int baseY;
    public final float speed;
    
    public PointScaler(final Scene owner, final int mode, final int baseX, final int baseY, final float speed) {
        this.owner = owner;
        this.mode = mode;
        this.baseX = baseX;
        this.baseY = baseY;
        this.speed = speed;
    }
    
    @Override
    public final void onEvent(final int step, final Tween lastUpdate) {
        final Director host = this.owner.host;
        // mode 0 sets the offset directly, modes 1 and 4 scale the velocity
        switch (this.mode) {
            // The int base values are widened to float when they are stored as the offset.
            case 0 -> {
                final Vector2 offset = host.offset;
                offset.x = this.baseX;
                offset.y = this.baseY;
            }
            case 4 -> {
                final Vector2 velocity;
                (velocity = host.velocity).x = this.baseX / 4.0f;
                velocity.y = this.baseY / 4.0f;
            }
            case 1 -> {
                final Vector2 velocity;
                (velocity = host.velocity).x = this.baseX / 60.0f;
                velocity.y = this.baseY / 60.0f;
            }
        }
        // Runs for every mode, including values the switch ignores, which leave offset and
        // velocity untouched. A speed of 0.5 gives a duration of 500.
        host.duration = this.speed * 1000.0f;
    }
}
