/*
 * Builds a menu button from its spec: the spec's button size gives the scale that multiplies the
 * offsets, a missing skin keeps the default images, and a click opens the sub-menu node at depth.
 */
package app.ui;

/**
 * The entry of a menu that opens a sub-menu, shown as a sprite: like a menu's sub-menu entry, its
 * click opens the menu beside it, and the sprite is drawn at the spec's offset and size.
 */
public final class SpriteSubmenuButton extends ButtonActor {

    public SpriteSubmenuButton(final SpriteMenuButtonSpec spec, final MenuManager manager, final int depth,
            final SpriteFrame skin, final int offsetX, final int offsetY) {
        super(spec.name);
        final int scale = SpriteMenuButtonSpec.getButtonSize(spec);
        if (skin != null) {
            this.layout.setImages(skin);
        }
        this.layout.scale = scale;
        // Offsets are given unscaled: offsets 3 and 2 at scale 2 become 6 and 4.
        this.layout.setOffset(offsetX * scale, offsetY * scale);
        this.setEnabled(spec.enabled);
        // The lambda captures this, so openNode receives the clicked button itself.
        this.setAction(() -> manager.openNode(depth, spec, this, true));
    }
}
