/*
 * Renders a pixmap from three entries of the entity list: entry 20 as a profile key, entry 10 as a
 * palette, and entry 11 as the layer bank that draws them.
 */
package app.ui;

public final class ButtonLayoutFactory extends ImageLoader {
    public final EntityList context;

    @Override
    public final Pixmap createTexture() {
        ProfileKey model = new ProfileKey(this.context.getEntry(20));
        PaletteBank technique = new PaletteBank(this.context.getEntry(10), false);

        return new LayerBank(this.context.getEntry(11), false).render(model, technique);
    }

    public ButtonLayoutFactory(PackFile context) {
        this.context = context;
    }
}
