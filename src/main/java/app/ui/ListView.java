/*
 * Shows one row of a list model in a label. setModel adds the view to the model's components as a
 * Listener, and selection.index tracks the chosen row. Callers change the index through
 * setSelectedIndex, which bounds it and runs the onChange actions only when the index differs.
 * onInserted and onItemsRemoved shift the index directly. tick redraws the label from getSelected.
 */
package app.ui;

/**
 * Shows the selected entry of a list model and lets the user choose another.
 */
public class ListView extends ComboBoxPane implements Listener {
    public ComponentContainer model;
    public final Selection selection = new Selection();
    public final Label valueView = new Label();
    public Runnable[] onChange;

    /** The selected row, -1 for none. */
    public static final class Selection {
        public int index = -1;
        /** The model the index points into. */
        public ComponentContainer model;
    }

    public ListView() {
        // The value label is the view's only child and is added once, here.
        this.attachChild(this.valueView);
    }

    public ListView(final ComponentContainer model) {
        this();
        this.setModel(model);
    }

    @Override
    public String getTypeName() {
        return "listview";
    }

    public final void setModel(final ComponentContainer model) {
        if (this.model != null) {
            // The view leaves the old model's components before it joins the new one, so it sits
            // in one model's array at a time.
            this.model.components = ArrayUtil.remove(this, this.model.components);
        }
        this.model = model;
        this.selection.model = model;
        if (model != null) {
            model.components = ArrayUtil.append(model.components, this, Listener.class);
        }
        // A new model always starts with no selection and an empty label; the onChange actions are
        // not run for this change.
        this.selection.index = -1;
        this.tick();
    }

    public final void setItems(final ComponentContainer model) {
        this.setModel(model);
    }

    public final void setSelectedIndex(final int index) {
        int count = this.model == null ? 0 : this.model.size();
        // Any index outside 0 to count-1 becomes -1; for example, 7 with five entries clears the
        // selection.
        int selected = index >= 0 && index < count ? index : -1;
        // An unchanged index returns here, so choosing the same row twice runs onChange only once.
        if (selected != this.selection.index) {
            this.selection.index = selected;
            // The label is updated before the actions run, so they see the new text.
            this.tick();
            ArrayUtil.runAll(this.onChange);
        }
    }

    public final void setSelected(final int index) {
        this.setSelectedIndex(index);
    }

    public final void select(final int index) {
        this.setSelectedIndex(index);
    }

    /** The selected entry of the model, or null. */
    public final Object getSelected() {
        int index = this.selection.index;
        // The bounds are checked again because the model may have shrunk since the index was set.
        return this.model != null && index >= 0 && index < this.model.size() ? this.model.get(index) : null;
    }

    public final Object getSelectedValue() {
        return this.getSelected();
    }

    public final Object getSelectedKey() {
        return this.getSelected();
    }

    /** Selects the first entry equal to the value. */
    public final void setValue(final Object value) {
        // The loop checks model on every step and stops at the first match; a value that is not
        // found leaves the selection as it was.
        for (int i = 0; this.model != null && i < this.model.size(); i++) {
            // Objects.equals lets a null value match a null entry.
            if (java.util.Objects.equals(this.model.get(i), value)) {
                this.setSelectedIndex(i);
                return;
            }
        }
    }

    public final void setSelectedKey(final Object value) {
        this.setValue(value);
    }

    public final void setOnChange(final Runnable action) {
        // Actions pile up: each call adds one more, and they run in the order they were added.
        this.onChange = ArrayUtil.append(this.onChange, action, Runnable.class);
    }

    public final void onChange(final Runnable action) {
        this.setOnChange(action);
    }

    public final void setOnSelect(final Runnable action) {
        this.setOnChange(action);
    }

    @Override
    public boolean hasPopupOpen() {
        // The popup counts as open when its layout is attached to a host.
        return this.popupLayout.host != null;
    }

    /** Whether the list of entries may open: it has entries to choose from. */
    public boolean canOpen() {
        return this.model != null && this.model.size() > 0;
    }

    /** Shows the selected entry. */
    @Override
    public final void tick() {
        Object selected = this.getSelected();
        // With no selection the label is empty; otherwise getText, which a subclass may override,
        // supplies the text.
        this.valueView.setText(selected == null ? "" : this.getText(this.selection.index));
    }

    /** The text shown for the entry at index. */
    public String getText(final int index) {
        return String.valueOf(this.model.get(index));
    }

    @Override
    public final void onInserted(final int first, final int last) {
        // Rows inserted at or before the selection push it down. Example: with row 5 selected,
        // inserting rows 2 to 3 gives 7, while inserting at 6 leaves 5.
        if (this.selection.index >= first) {
            this.selection.index += last - first + 1;
        }
    }

    @Override
    public final void onItemsRemoved(final int first, final int last) {
        // Example: with row 5 selected, removing rows 1 to 2 gives 3, removing 4 to 6 clears the
        // selection to -1, and removing 6 to 8 leaves 5.
        if (this.selection.index > last) {
            this.selection.index -= last - first + 1;
        } else if (this.selection.index >= first) {
            this.selection.index = -1;
        }
        // The label is refreshed in every case; the onChange actions are not run here.
        this.tick();
    }
}
