/*
 * Looks up a Texture by name in the asset manager while holding its lock, then wraps the result in
 * a new Frame.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

//Texture loader backed by the asset store
public final class TextureLoader4 implements FrameLoader {
    public final AssetManager assets;

    public TextureLoader4(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public final Frame loadTexture(String name) {
        AssetManager a = this.assets;
        Object h;
        synchronized (a) {
            h = a.get(Texture.class, name);
        }
        return new Frame((Texture) h);
    }
}
