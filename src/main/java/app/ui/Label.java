/*
 * Extends TextWidget with an optional click listener, a fixed width, an icon placed during layout,
 * and constructors that chain the label's animation state to an owner's table.
 */
package app.ui;

/**
 * A line of text, optionally naming the widget it labels.
 */
public class Label extends TextWidget {
    public Widget labelFor;
    public String tooltipText;

    public Label() {
    }

    public Label(final String text) {
        this.setText(text);
    }

    @Override
    public String getTypeName() {
        return "label";
    }

    public final String getText() {
        return this.text.toString();
    }

    public final void setLabelText(final String text) {
        this.setText(text);
    }

    public final void setAlign(final Alignment alignment) {
        this.setAlignment(alignment);
    }

    public final void setLabelFor(final Widget labelFor) {
        this.labelFor = labelFor;
    }

    /** Hears the label's clicks (ClickType.CLICK), or null. */
    public EnumListener clickListener;

    public final void setClickListener(final EnumListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean handleInput(final KeyEvent event) {
        // Type 5 is a click; with a listener set, the click is consumed here, and without one it
        // goes to the superclass.
        if (event.type == 5 && this.clickListener != null) {
            this.clickListener.onEnum(ClickType.CLICK);
            return true;
        }
        return super.handleInput(event);
    }

    /** A label whose animation state falls back to the widget it sits on, so it shows its hover. */
    public Label(final Widget owner) {
        this.stateTable = new TimedStateTable(owner.stateTable);
    }

    /** The title of a menu entry, whose animation state falls back to the entry's. */
    public Label(final BaseMenuItem owner) {
        this.stateTable = new TimedStateTable(owner.stateTable);
    }

    public Label(final Widget owner, final String text) {
        // The owner constructor runs first, so the state table exists before the text is set.
        this(owner);
        this.setText(text);
    }

    /** A width the label keeps whatever its text, or -1 to fit the text. */
    public int fixedWidth = -1;
    /** A widget shown at the label's left, or null. */
    public Widget icon;

    @Override
    public int getPreferredWidth() {
        // A fixed width of 0 is kept as it is; only negative values fit the text.
        return this.fixedWidth >= 0 ? this.fixedWidth : super.getPreferredWidth();
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        if (this.icon != null) {
            // The icon is added only once; a later layout finds it already a child.
            if (this.icon.parent != this) {
                this.addChild(this.icon);
            }
            // After the superclass layout, the icon gets its preferred size and sits at the
            // top-left of the inner area on every layout.
            this.icon.setSize(this.icon.getPreferredWidth(), this.icon.getPreferredHeight());
            this.icon.setPosition(this.getInnerLeft(), this.getInnerTop());
        }
    }
}
