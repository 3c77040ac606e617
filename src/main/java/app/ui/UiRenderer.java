/*
 * Builds the UI drawing state: a twelve-slot sprite array from TextureRegistry regions, a camera
 * and scaled screen sized to the current graphics size, and a 30-size Renderer cache. dispose
 * releases the cache and every texture in the registry's loaded list.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public final class UiRenderer implements Disposable {

    public ScaledScreen batch;
    public Renderer cache;
    public Particle[] sprites;
    public ViewportCamera camera;
    public Color background;
    public Color tint = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    public float offset = 0.0F;

    public UiRenderer() {
        this.background = new Color(270521855);
        // Slots 0 to 3 all use region 0, and slots 4 to 10 use regions 1 to 7. Slot 11 is left
        // null.
        this.sprites = new Particle[12];

        for (int i = 0; i < 4; ++i) {
            this.sprites[i] = new Particle(TextureRegistry.instance().getRegion(0));
        }

        for (int i = 0; i < 7; ++i) {
            this.sprites[i + 4] = new Particle(TextureRegistry.instance().getRegion(i + 1));
        }

        this.camera = new ViewportCamera(ClientContext.graphics.getWidth(),
                ClientContext.graphics.getHeight());
        this.cache = new Renderer(30);
        this.batch = new ScaledScreen(this.camera);
        this.batch.update(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
        // Sprite 10's region and size both become ten times its original width, while its height
        // is unchanged.
        this.sprites[10].setRegion(0, 0, (int) this.sprites[10].getWidth() * 10,
                (int) this.sprites[10].getHeight());
        this.sprites[10].setSize(this.sprites[10].getWidth() * 10.0F, this.sprites[10].getHeight());
    }

    @Override
    public final void dispose() {
        this.cache.dispose();
        TextureRegistry registry = TextureRegistry.instance();
        var iterator = registry.loaded.iterator();

        while (iterator.hasNext()) {
            iterator.next().dispose();
        }

        registry.loaded.clear();
        // The list is nulled after clearing, so the registry has no loaded list until one is
        // assigned again.
        registry.loaded = null;
    }
}
