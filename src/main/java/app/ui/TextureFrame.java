/*
 * Pairs a libGDX texture with its pivot source.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureFrame {
    public Texture texture;
    public TextureSource2 pivot;
}
