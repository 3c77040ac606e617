/*
 * Builds a new ProfileKey from resource entry 14252 and a PaletteBank from entry 14240 of the
 * registry's resources on each call, and returns the Pixmap that the bank decodes for that key.
 */
package app.ui;

public final class LocalizedItemProvider extends ImageLoader {

    public LocalizedItemProvider(final CreatureSpriteRegistry context) {
        this.context = context;
    }

    @Override
    public final Pixmap createTexture() {
        final ProfileKey key = new ProfileKey(this.context.resources.getEntry(14252));
        final PaletteBank bank = new PaletteBank(this.context.resources.getEntry(14240), true);
        return bank.decode(key);
    }

    public final CreatureSpriteRegistry context;
}
