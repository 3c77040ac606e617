/*
 * On/off search field: the button's action flips checked and mirrors the new state onto the
 * button's selected state. hasValue reports checked, so only an on field is meant to be written,
 * and write always emits the single byte 1. read consumes one byte whatever its value and turns
 * the field on.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A choice of the market's search form (AdvancedSearchDialog) that is on or off: a button that
 * turns it on and off. Only an on choice goes into a search, as the byte 1.
 */
public final class ActionField implements SearchField {
    public final Button button;
    public boolean checked;

    public ActionField(String title) {
        this.button = new Button(title);
        this.button.setAction(() -> this.setChecked(!this.checked));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        this.button.action.setSelected(checked);
    }

    @Override
    public Widget[] getSelector() {
        return new Widget[]{this.button};
    }

    @Override
    public boolean hasValue() {
        return this.checked;
    }

    @Override
    public void reset() {
        this.setChecked(false);
    }

    @Override
    public void write(ByteBuffer buffer) {
        buffer.put((byte) 1);
    }

    @Override
    public void read(ByteBuffer buffer) {
        buffer.get();
        this.setChecked(true);
    }
}
