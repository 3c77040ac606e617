/*
 * libGDX's Pool calls newObject when it has no free Sprite, so each new sprite starts with
 * Sprite's defaults.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Pool;

/**
 * Hands out Sprite instances, creating new ones when none are pooled.
 */
public final class SpritePool extends Pool<Sprite> {
    @Override
    public final Sprite newObject() {
        return new Sprite();
    }
}
