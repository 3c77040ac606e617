/*
 * Builds three toggles for one row, lays them out behind a numbered label, and packs the checked
 * ones back into a bit mask. Set the toggles when constructing, render with createRow, then read
 * getBits. Each row owns bits row * 3 through row * 3 + 2.
 */
package app.ui;

/**
 * One row of the player's flag grid in the settings: three toggles, one for each column, over the
 * flags' bits row * 3 + column (ItemData.hasFlag). The row is headed by its number.
 */
public final class ItemBitToggle {
    public final byte row;
    public final ToggleButton[] toggles = new ToggleButton[3];

    /** The toggles start from the player's flags; without a player state they start off. */
    public ItemBitToggle(byte row, ItemData state) {
        this.row = row;
        for (byte column = 0; column < 3; column++) {
            this.toggles[column] = new ToggleButton();
            // A null state leaves every toggle unchecked instead of reading flags.
            this.toggles[column].setChecked(state != null && state.hasFlag(row, column));
        }
    }

    public Widget[] createRow() {
        // The label counts from one, so row 0 is titled "1".
        Label title = new Label(String.valueOf(this.row + 1));
        title.setStyle("label-settings-title");
        return new Widget[]{title, this.toggles[0], this.toggles[1], this.toggles[2]};
    }

    /** The row's bits that are checked. */
    public int getBits() {
        int bits = 0;
        for (int column = 0; column < 3; column++) {
            if (this.toggles[column].isChecked()) {
                // For row 2, column 1, this sets bit 7 (value 128); with all three checked, row 2
                // gives 64 | 128 | 256 = 448.
                bits |= 1 << (this.row * 3 + column);
            }
        }
        return bits;
    }
}
