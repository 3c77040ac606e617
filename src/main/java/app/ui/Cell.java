/*
 * A button that holds a 36 by 36 sprite chosen from the unit's speed, blocked state and risk
 * level. Its click adds the unit's position in panel.entries to the panel's selection.
 */
package app.ui;

/**
 * One unit of a BoxPanel's list: its sprite, and a caption that tells why it can't be picked.
 * Clicking the cell picks the unit into the panel's first free slot.
 */
public final class Cell extends Button {
    public final BoxPanel panel;
    public final UnitCard unit;
    public final byte index;
    public final SpriteLabel sprite = new SpriteLabel(36, 36);
    public String caption;

    public Cell(BoxPanel panel, UnitCard unit, byte index, boolean enabled) {
        this.panel = panel;
        this.unit = unit;
        this.index = index;
        this.sprite.setImage(CreatureSpriteRegistry.instance.getFrames(unit.source.getEffectiveSpeed(), unit.isBlocked(), unit.getRiskLevel()));
        this.addChild(this.sprite);
        this.setEnabled(enabled);
        // Looks up the unit's position when clicked, not the stored index; a unit missing from
        // entries gives -1.
        this.setAction(() -> panel.addToSelection((byte) java.util.Arrays.asList(panel.entries).indexOf(unit)));
    }

    /** Shows the caption, or no text without one. */
    @Override
    public void refresh() {
        this.setText(this.caption == null ? "" : this.caption);
        super.refresh();
    }
}
