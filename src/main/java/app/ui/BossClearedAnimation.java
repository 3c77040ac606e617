/*
 * Builds and shows a fixed boss-cleared sequence: a glow rising in the boss color with a fade in,
 * then a frame sequence paired with the loaded boss_cleared_status asset, a 0.2 delay, and finally
 * a falling glow with a fade out.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

/** Animation shown when a boss has been cleared. */
public final class BossClearedAnimation extends Scene {
    public static final Color BOSS_COLOR = Color.valueOf("#DF41FF");

    public BossClearedAnimation(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        this.root = ActorBuilder.create().begin()
                .then(glow(14, 1.0f, 0.0f, 0.625f, BOSS_COLOR))
                .then(fadeTo(14, 1))
                .end()
                .begin()
                .then(frames((byte) 2, (short) 1859, 1, 14, 0.0f, 1.0f, iconFrames))
                .with(load("boss_cleared_status"))
                .end()
                .delay(0.2f)
                .begin()
                .then(glow(14, 1.0f, 0.625f, 0.0f, BOSS_COLOR))
                .then(fadeTo(14, 0))
                .end();
        this.root.setEffect(Director.defaultEffect);
        Director.show(this.root);
        layout();
        return this;
    }

    @Override
    public final boolean isSkippable(boolean clicked) {
        // Returns false whether or not a click occurred, so the sequence cannot be skipped.
        return false;
    }
}
