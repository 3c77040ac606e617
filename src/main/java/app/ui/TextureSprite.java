/*
 * A libGDX Sprite over a whole texture, whose region and size match the texture's.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

/** A sprite showing a whole texture, as the effect loader makes one for each image of an emitter. */
public final class TextureSprite extends Sprite {
    public TextureSprite(Texture texture) {
        super(texture);
    }
}
