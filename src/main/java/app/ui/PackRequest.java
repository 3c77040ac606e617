/*
 * Packs named pixmaps onto shared pages and turns them into textures. addRegion asks the packer
 * for a page and a position, draws the pixmap into that page's pixmap and records the name, page
 * and placement. createTexture then makes one texture per page and one GlyphSprite per recorded
 * region. The page pixmaps belong to this object until dispose, which empties the map that
 * createTexture reads, so createTexture has to run first.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.utils.Disposable;
import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * Packs pixmaps into pages of width by height, placed by the skyline packer, and builds a
 * TextureStore of them whose queue holds one region for each added pixmap, in the order added.
 */
public final class PackRequest implements Disposable {
    public final int width;
    public final int height;
    public final Pixmap.Format format;
    public final int padding;
    public final boolean duplicateBorder;
    /** The pages, each a ListContainer of shelves. */
    public final ActorList rows = new ActorList();
    public final Packer packer = new SkylinePacker();
    public final IdentityHashMap<PackPage, Pixmap> pixmaps = new IdentityHashMap<>();
    public final ArrayList<Object[]> regions = new ArrayList<>();

    public PackRequest(int width, int height, Pixmap.Format format, int padding, boolean duplicateBorder) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.padding = padding;
        this.duplicateBorder = duplicateBorder;
    }

    /** Copies the pixmap into its place; the caller keeps and disposes its own pixmap. */
    public final void addRegion(String name, Pixmap pixmap) {
        // x and y are read from params after packer.create, so the placement comes back through
        // this object.
        LayoutParams params = new LayoutParams(0, 0, pixmap.getWidth(), pixmap.getHeight());
        PackPage page = this.packer.create(this, params);
        // A page's pixmap is made the first time a region lands on that page, at the full page
        // size and format.
        Pixmap target = this.pixmaps.computeIfAbsent(page, p -> new Pixmap(this.width, this.height, this.format));
        int x = (int) params.x, y = (int) params.y;
        if (this.duplicateBorder) {
            // the edge pixels are repeated one pixel out, into the padding
            target.drawPixmap(pixmap, x - 1, y);
            target.drawPixmap(pixmap, x + 1, y);
            target.drawPixmap(pixmap, x, y - 1);
            target.drawPixmap(pixmap, x, y + 1);
        }
        // Drawn last, so it covers the four shifted copies everywhere inside its own bounds and
        // leaves only a one-pixel ring of them outside.
        target.drawPixmap(pixmap, x, y);
        // The record keeps the params object itself, so createTexture reads the position the
        // packer chose.
        this.regions.add(new Object[] {name, page, params});
    }

    public final TextureStore createTexture(TextureFilter minFilter, TextureFilter magFilter) {
        TextureStore store = new TextureStore();
        IdentityHashMap<PackPage, Texture> textures = new IdentityHashMap<>();
        for (Object[] region : this.regions) {
            // Textures are made lazily, in the order their pages first appear among the regions,
            // and each one is added to store.textures once.
            Texture texture = textures.computeIfAbsent((PackPage) region[1], page -> {
                Texture t = new Texture(this.pixmaps.get(page));
                t.setFilter(minFilter, magFilter);
                store.textures.add(t);
                return t;
            });
            LayoutParams params = (LayoutParams) region[2];
            // A 16x16 pixmap placed at 32,0 gives a sprite at 32,0 of size 16x16 on its page
            // texture.
            GlyphSprite sprite = new GlyphSprite(texture, (int) params.x, (int) params.y, (int) params.width, (int) params.height);
            sprite.label = (String) region[0];
            store.queue.add(sprite);
        }
        return store;
    }

    @Override
    public final void dispose() {
        // Only the page pixmaps are disposed here; textures already made stay in the TextureStore
        // they were added to.
        for (Pixmap pixmap : this.pixmaps.values()) {
            pixmap.dispose();
        }
        this.pixmaps.clear();
    }
}
