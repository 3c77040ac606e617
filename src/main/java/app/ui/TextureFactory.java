package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * Supplies a Texture for a given name.
 */
public interface TextureFactory {
    Texture loadTexture(String name);
}
