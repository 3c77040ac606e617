/*
 * Rows are Label children that tick rebuilds from the model, also clearing the selection; the
 * constructor registers the list box with the model, whose onInserted also leads to tick. select
 * clamps the index, marks the matching row active and tells the listener, and both keys and
 * pointer events end in select.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;

/**
 * A list box: one row for each entry of its model, one of which may be selected (index, -1 for
 * none). The up, down, page and home/end keys move the selection, and a click on a row selects it;
 * each change is told to the change listener with its EventKind.
 */
public class Cursor extends Widget implements Listener {
    public ComponentContainer model;
    public int index = -1;
    public EnumListener changeListener;
    /** Rows that page up and page down move. */
    public int pageSize = 5;

    public Cursor() {
        this.setTheme("listbox");
    }

    public Cursor(final ComponentContainer model) {
        this();
        this.model = model;
        // Only this constructor registers with the model; a model set later through the field is
        // never joined.
        model.components = ArrayUtil.append(model.components, this, Listener.class);
        this.tick();
    }

    @Override
    public String getTypeName() {
        return "listbox";
    }

    public void setChangeListener(final EnumListener listener) {
        this.changeListener = listener;
    }

    /** The entries changed: the rows are built again and the selection is cleared. */
    @Override
    public void tick() {
        this.clearChildren();
        this.index = -1;
        final int size = this.model == null ? 0 : this.model.size();
        for (int i = 0; i < size; i++) {
            // The cast needs createRenderer to return a Label; an override that returns anything
            // else fails here.
            final Label row = (Label) this.createRenderer();
            // String.valueOf shows a null entry as the text null.
            row.setText(String.valueOf(this.model.get(i)));
            this.addChild(row);
        }
        this.invalidate();
    }

    /** The rows, one under the other. */
    @Override
    public void layoutChildren() {
        // Each row takes the full inner width and its own preferred height, stacked from the top.
        int y = this.getInnerY();
        for (int i = 0; i < this.getChildCount(); i++) {
            final Widget row = this.getChild(i);
            row.setPosition(this.getInnerX(), y);
            row.setSize(this.getInnerWidth(), row.getPreferredHeight());
            y += row.getPreferredHeight();
        }
    }

    @Override
    public int contentWidth() {
        int width = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            width = Math.max(width, this.getChild(i).getPreferredWidth());
        }
        return width + this.totalPaddingX();
    }

    @Override
    public int contentHeight() {
        int height = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            height += this.getChild(i).getPreferredHeight();
        }
        return height + this.totalPaddingY();
    }

    @Override
    public void onInserted(final int first, final int last) {
        // Any insertion rebuilds every row and clears the selection.
        this.tick();
    }

    /** Selects the row at index, clamped to the rows, and tells the listener why. */
    public void select(final int index, final EventKind kind) {
        final int size = this.model == null ? 0 : this.model.size();
        // With 10 rows, 12 gives 9 and -3 gives 0; with no rows the selection is -1.
        this.index = size == 0 ? -1 : Math.max(0, Math.min(index, size - 1));
        for (int i = 0; i < this.getChildCount(); i++) {
            // The selected row is marked active; the others stay shown.
            this.getChild(i).active = i == this.index;
        }
        if (this.changeListener != null) {
            // Told on every call, even when the index stays the same.
            this.changeListener.onEnum(kind);
        }
    }

    /** Moves the selection for a navigation key; whether the key was one. */
    public boolean handleKeyPress(final KeyEvent event) {
        // Only key-down events move the selection.
        if (!event.isDown()) {
            return false;
        }
        final int size = this.model == null ? 0 : this.model.size();
        switch (event.keyCode) {
            case Keys.UP:
                this.select(this.index - 1, EventKind.SELECTED_BY_KEY);
                return true;
            case Keys.DOWN:
                // From no selection (-1), down gives 0, and up is clamped to 0.
                this.select(this.index + 1, EventKind.SELECTED_BY_KEY);
                return true;
            case Keys.PAGE_UP:
                this.select(this.index - this.pageSize, EventKind.SELECTED_BY_KEY);
                return true;
            case Keys.PAGE_DOWN:
                this.select(this.index + this.pageSize, EventKind.SELECTED_BY_KEY);
                return true;
            case Keys.HOME:
                this.select(0, EventKind.SELECTED_BY_KEY);
                return true;
            case Keys.END:
                // With no rows this selects -1, which stays none.
                this.select(size - 1, EventKind.SELECTED_BY_KEY);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean handleInput(final KeyEvent event) {
        // Events of type 3 are hit-tested against the rows; any other event goes to the key
        // handling.
        if (event.type == 3) {
            for (int i = 0; i < this.getChildCount(); i++) {
                if (this.getChild(i).isInside(event.x, event.y)) {
                    // Two or more clicks report DOUBLE_CLICKED.
                    this.select(i, event.clickCount >= 2 ? EventKind.DOUBLE_CLICKED : EventKind.CLICKED);
                    return true;
                }
            }
            // Outside every row the selection is left as it was.
            return false;
        }
        return this.handleKeyPress(event);
    }

    /** The widget that shows one row; a list box of another kind shows its rows with its own. */
    public SceneMarker createRenderer() {
        return new ListBoxRenderer();
    }
}
