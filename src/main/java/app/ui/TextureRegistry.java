/*
 * Keeps one shared registry whose getRegion makes a new blank 16x16 texture for any index and
 * records it in loaded, so the owner can dispose every texture handed out.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import java.util.ArrayList;

/**
 * The art of the map overlay's rings, region by index, and the textures loaded for it until the
 * overlay is disposed. The client ships no such art, so each region is a blank placeholder.
 */
public final class TextureRegistry {
    public static TextureRegistry instance;
    public ArrayList<Texture> loaded = new ArrayList<>();

    public static TextureRegistry instance() {
        // A registry whose loaded list was set to null is replaced, so callers never get a null
        // list.
        if (instance == null || instance.loaded == null) {
            instance = new TextureRegistry();
        }
        return instance;
    }

    public Frame getRegion(int index) {
        Pixmap blank = new Pixmap(16, 16, Pixmap.Format.RGBA8888);
        Texture texture = new Texture(blank);
        // Once its pixels are uploaded into the texture, the pixmap is freed. Every call adds a
        // new texture, even for an index asked for before.
        blank.dispose();
        this.loaded.add(texture);
        return new Frame(texture);
    }
}
