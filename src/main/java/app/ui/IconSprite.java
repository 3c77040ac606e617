/*
 * Builds a small icon texture. The tile entry is rendered through a palette made from the overlay
 * entry, and the rule is outlined first when the outlined flag is set. One color may then be
 * cleared, the top-left 24 by 24 is kept, and the copy is tinted and returned.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class IconSprite extends ImageLoader {
    public final EntityList assets;
    public final short tileId;
    public final boolean outlined;
    public final FrameLayout renderer;
    public final Color tint;
    public final short overlayId;
    public final byte variant;

    public IconSprite(PackFile assets, short tileId, boolean outlined, short overlayId, FrameLayout renderer, byte variant, Color tint) {
        this.assets = assets;
        this.tileId = tileId;
        this.outlined = outlined;
        this.overlayId = overlayId;
        this.renderer = renderer;
        this.variant = variant;
        this.tint = tint;
    }

    @Override
    public final Pixmap createTexture() {
        FrameLayout frame = this.renderer;
        int ox = 0;
        int oy = 32;
        int b = 32;
        ProfileKey rule = new ProfileKey(
                assets.getEntry(tileId)
        );
        if (this.outlined) {
            rule.apply();
        }
        PaletteBank palette = new PaletteBank(
                assets.getEntry(overlayId),
                false
        );
        Pixmap image = frame.render(palette, rule, ox, oy, b, 0);
        if (variant == 2) {
            image.setBlending(Pixmap.Blending.None);
            // Only variant 2 with overlay 397 or 414 gets the pixel clear; any other values go
            // straight to the crop.
            switch (overlayId) {
                case 397:
                case 414:
                    // clear every pixel of this exact color
                    for (int y = 0; y < 32; y++) {
                        for (int x = 0; x < 32; x++) {
                            if (image.nativePixmap.getPixel(x, y) == 2021161215) {
                                image.nativePixmap.setPixel(x, y, 0);
                            }
                        }
                    }
                    break;
            }
        }
        // Only the region from 0,0 to 24,24 of the render is copied into the new buffer. The
        // render is disposed after the copy, so the returned buffer is the only pixmap left.
        Pixmap buffer = new Pixmap(24, 24, image.getFormat());
        buffer.drawPixmap(image, 0, 0);
        Color color = this.tint;
        if (color != null) {
            CreatureSpriteRegistry.tint(buffer, color);
        }
        image.dispose();
        return buffer;
    }
}
