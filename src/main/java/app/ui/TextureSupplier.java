/*
 * ImageLoader that builds a Pixmap on demand from two pack-file entries. The first is wrapped in a
 * ProfileKey, and the second feeds a PaletteBank that decodes that key. Both entries are read
 * again on every call.
 */
package app.ui;

public final class TextureSupplier extends ImageLoader
{
    public final int firstIndex;
    public final int secondIndex;
    public final EntityList source;

    public TextureSupplier(PackFile source, int firstIndex, int secondIndex)
    {
        this.source = source;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public Pixmap createTexture()
    {
        var key = new ProfileKey(this.source.getEntry(this.firstIndex));
        var decoder = new PaletteBank(source.getEntry(this.secondIndex), false);
        return decoder.decode(key);
    }
}
