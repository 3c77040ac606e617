/*
 * Renders a texture from a pack: entry 0 gives the profile key, entry 1 the palette and entry
 * textureIndex + 2 the layers, so textureIndex 0 reads entry 2.
 */
package app.ui;

public final class PackDecodeTask extends ImageLoader {
    public final EntityList source;
    public final int textureIndex;

    public PackDecodeTask(PackFile pack, int textureIndex) {
        this.source = pack;
        this.textureIndex = textureIndex;
    }

    @Override
    public final Pixmap createTexture() {
        ProfileKey district = new ProfileKey(this.source.getEntry(0));
        PaletteBank mapper = new PaletteBank(this.source.getEntry(1), false);
        LayerBank factory = new LayerBank(this.source.getEntry(this.textureIndex + 2), false);
        return factory.render(district, mapper);
    }
}
