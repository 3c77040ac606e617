/*
 * Holds two texture filter choices, both starting as nearest-neighbour filtering, on top of the
 * base texture type.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

public final class SnapSettings extends BaseTexture {


    public TextureFilter snapMode = TextureFilter.Nearest;

    public TextureFilter fallbackSnap = TextureFilter.Nearest;

    public SnapSettings() {
    }

}
