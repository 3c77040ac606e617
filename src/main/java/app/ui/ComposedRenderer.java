/*
 * Builds a Pixmap from three entries of a pack file, read at fixed distances after a base index.
 */
package app.ui;

public final class ComposedRenderer extends ImageLoader
{
    public final EntityList source;
    public final int index;

    public ComposedRenderer(PackFile source, int index)
    {
        this.source = source;
        this.index = index;
    }

    @Override
    public final Pixmap createTexture()
    {
        // Entries index+1, index+4 and index+6 feed the header, the palette bank and the layer
        // bank; for index 10 that is entries 11, 14 and 16.
        ProfileKey frameHeader = new ProfileKey(source.getEntry(index + 1));
        PaletteBank palBuf = new PaletteBank(source.getEntry(index + 4), false);

        LayerBank renderer = new LayerBank(source.getEntry(index + 6), false);
        return renderer.render(frameHeader, palBuf);
    }
}
