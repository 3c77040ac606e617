/*
 * A button that is bound to one index of its BoxPanel's selection arrays. Clicking it runs free,
 * which clears that index, hides and clears the sprite, and refreshes the panel's cell states.
 */
package app.ui;

/**
 * One slot of a BoxPanel: the sprite and caption of the unit picked for it. Clicking the slot
 * frees it, so the unit can be picked again.
 */
public final class SlotView extends Button {
    public final BoxPanel panel;
    /**
     * Used as the index into the panel's selected and selectedIndex arrays, so it must be below
     * their length.
     */
    public final byte index;
    public final SpriteLabel sprite = new SpriteLabel(36, 36);
    public String caption;

    public SlotView(BoxPanel panel, byte index) {
        this.panel = panel;
        this.index = index;
        this.sprite.visible = false;
        this.addChild(this.sprite);
        this.setAction(this::free);
    }

    public void free() {
        this.panel.selected[this.index] = null;
        // -1 marks the index as holding no selection.
        this.panel.selectedIndex[this.index] = -1;
        this.sprite.clear();
        this.sprite.visible = false;
        this.caption = null;
        this.refresh();
        // The button's own text is refreshed first, then the panel updates its cells to take in
        // the freed index.
        this.panel.refreshCellStates();
    }

    /** Shows the caption, or no text without one. */
    @Override
    public void refresh() {
        this.setText(this.caption == null ? "" : this.caption);
        super.refresh();
    }
}
