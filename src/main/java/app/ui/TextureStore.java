package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.graphics.Texture;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Holds the {@link Texture} pages of an atlas and the {@link GlyphSprite} objects
 * created from its {@link GlyphSpec} descriptors.
 * <p>
 * Textures are stored in a {@link HashUtil} so they can be disposed in one call.
 */
public final class TextureStore implements Disposable {
    /**
     * All loaded textures — disposed in {@link #dispose()}.
     */
    public final HashUtil textures;
    /**
     * Glyph sprites built from GlyphSpec descriptors.
     */
    public final ActorList queue;

    /**
     * Empty store — populated manually via {@link #load(AtlasLoader)}.
     */
    public TextureStore() {
        // The table starts small, and load grows it for the pages it adds.
        this.textures = new HashUtil(4);
        this.queue = new ActorList();
    }

    /**
     * Creates a TextureStore from an atlas file opened by path.
     *
     * @param atlasPath path to the atlas text file
     */
    public TextureStore(final String atlasPath) {
        // The path is opened through ClientContext.files's openResource. The atlas root then
        // becomes that resource's parent directory.
        this(ClientContext.files.openResource(atlasPath));
    }

    /**
     * Creates a TextureStore from a resource atlas file, using the resource's
     * parent directory as the root for texture files.
     *
     * @param resource the atlas file
     */
    public TextureStore(final FileHandle resource) {
        this(resource, resource.parent());
    }

    /**
     * Creates a TextureStore from a resource atlas file with FLIP option, using the
     * resource's parent directory as the root for texture files.
     *
     * @param resource atlas file
     * @param flip     vertical flip option
     */
    public TextureStore(FileHandle resource, boolean flip) {
        this(resource, resource.parent(), flip);
    }

    /**
     * Creates a TextureStore from a resource atlas file with an explicit root.
     *
     * @param resource atlas file
     * @param root     directory root for texture files
     */
    public TextureStore(FileHandle resource, FileHandle root) {
        this(resource, root, false);
    }

    /**
     * Creates a TextureStore from a resource atlas file with FLIP option.
     *
     * @param resource atlas file
     * @param root     directory root for texture files
     * @param flip     vertical flip option
     */
    public TextureStore(FileHandle resource, FileHandle root, boolean flip) {
        this(new AtlasLoader(resource, root, flip));
    }

    /**
     * Creates a TextureStore from a pre-parsed AtlasLoader.
     *
     * @param atlasLoader the parsed atlas
     */
    public TextureStore(AtlasLoader atlasLoader) {
        this.textures = new HashUtil(4);
        this.queue = new ActorList();
        this.load(atlasLoader);
    }

    /**
     * Loads texture pages and region descriptors from the atlas.
     * Texture pages are collected in {@link HashUtil}; region descriptors become
     * {@link GlyphSprite} objects and are appended to {@link #queue}.
     */
    public final void load(final AtlasLoader value) {
        final HashUtil textures = this.textures;
        final HashUtil hash1 = textures;
        final int i = value.pages.size;
        // The table is sized once for existing plus incoming pages, so adding many pages does not
        // rehash repeatedly. Here the table only grows, never shrinks.
        final int capacity = HashUtil.requiredCapacity(textures.size + i, hash1.threshold);
        if (textures.table.length < capacity) {
            hash1.resize(capacity);
        }
        AtlasPage page;
        final ItemIterator it = value.pages.iterator();
        while (it.hasNext()) {
            page = (AtlasPage) it.next();
            // A page that already carries a texture keeps it. A new texture is created only when
            // the field is null, and it is stored back on the page. Filter and wrap are applied
            // every time, overwriting settings made elsewhere on a shared texture.
            if (page.texture == null) {
                page.texture = new Texture(page.file, page.format, page.mipmap);
            }
            page.texture.setFilter(page.minFilter, page.magFilter);
            page.texture.setWrap(page.wrapS, page.wrapT);

            this.textures.add(page.texture);
        }

        // Reserves room for every region up front, before the sprites are appended.
        this.queue.ensureCapacity(value.regions.size);

        final ActorList queue = this.queue;
        final ItemIterator it_ = value.regions.iterator();
        while (it_.hasNext()) {
            final GlyphSpec descriptor = (GlyphSpec) it_.next();
            // When loop is true, the last two arguments are height then width; otherwise they are
            // width then height. With height 4 and width 2, that gives (4, 2) or (2, 4).
            final GlyphSprite sprite = new GlyphSprite(descriptor.layout.texture, descriptor.left, descriptor.top,
                descriptor.loop ? descriptor.height : descriptor.width,
                descriptor.loop ? descriptor.width : descriptor.height);
            sprite.index = descriptor.index;
            sprite.label = descriptor.label;
            sprite.scale = descriptor.offsetX;
            sprite.weight = descriptor.offsetY;
            sprite.padding = descriptor.originalHeight;
            sprite.spacing = descriptor.originalWidth;
            sprite.loop = descriptor.loop;
            sprite.tags = descriptor.tags;
            sprite.points = descriptor.points;
            if(descriptor.flipped) {
                // Only the vertical axis is flipped.
                sprite.flip(false, true);
            }

            queue.add(sprite);
        }
    }

    /**
     * Disposes all managed textures, clearing the hash.
     */
    @Override
    public final void dispose() {
        final Iterator it = this.textures.iterator();
        while (it.hasNext()) {
            ((Texture) it.next()).dispose();
        }

        final HashUtil textures = this.textures;
        final HashUtil hash = textures;
        // The set is emptied after every texture is disposed. If the table is no larger than the
        // minimum for zero entries, its slots are nulled, which is skipped when the set is already
        // empty. Otherwise the table shrinks back to that minimum, so a disposed store keeps no
        // large table.
        final int capacity = HashUtil.requiredCapacity(0, hash.threshold);
        if (textures.table.length <= capacity) {
            if (hash.size != 0) {
                hash.size = 0;
                Arrays.fill(hash.table, null);
            }
        } else {
            hash.size = 0;
            hash.resize(capacity);
        }
    }
}
