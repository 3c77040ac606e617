/*
 * A clickable text widget whose hover, press and disabled state live in a RunnableFlags model, and
 * whose click actions are an array appended to that model. handleInput turns pointer and key
 * events into flag changes. The many setter aliases all funnel into setAction, setText or
 * setSubtitle. The optional children, a subtitle label and a model widget, are created or swapped
 * on demand.
 */
package app.ui;

import com.badlogic.gdx.Input;

/**
 * A text widget that runs its actions when clicked. Its state and actions live in its model.
 */
public class Button extends TextWidget {
    /** The model; a slot that toggles swaps in a ToggleBox after construction. */
    public RunnableFlags action;
    /**
     * Created lazily by setSubtitle, so it stays null until a subtitle is first set.
     */
    public Label subtitle;

    public Button() {
        this(new RunnableFlags());
    }

    /** A button with the text; with null it has none (an image button, such as the editor's colour buttons). */
    public Button(final String text) {
        this();
        if (text != null) {
            this.setText(text);
        }
    }

    /** A button whose animation state falls back to the parent's (a table of the given capacity). */
    public Button(final TimedStateTable parent, final int capacity) {
        // Runs the no-argument constructor first, so the model exists before the state table is
        // replaced.
        this();
        this.stateTable = new TimedStateTable(parent, capacity);
    }

    public Button(final RunnableFlags model) {
        this.action = model;
    }

    /** A button with a second, smaller line of text under its title. */
    public Button(final String text, final String subtitle) {
        this(text);
        this.setSubtitle(subtitle);
    }

    @Override
    public String getTypeName() {
        return "button";
    }

    /**
     * A button without text stands for an icon whose art the project lacks: a blank square a text
     * line high, which can still be pressed.
     */
    @Override
    public int getPreferredWidth() {
        // Without text, the width becomes at least one line height, so the button stays square and
        // pressable; with no text engine no line height is known, and the base size is used.
        return this.hasText() || this.textEngine == null ? super.getPreferredWidth() : Math.max(super.getPreferredWidth(), ((TextRenderer) this.textEngine).getLineHeight());
    }

    @Override
    public int getPreferredHeight() {
        return this.hasText() || this.textEngine == null ? super.getPreferredHeight() : Math.max(super.getPreferredHeight(), ((TextRenderer) this.textEngine).getLineHeight());
    }

    /** Adds an action that runs on each click; null adds none (a message's button that only closes it). */
    public final void setAction(final Runnable action) {
        if (action != null) {
            // Appends rather than replaces, so earlier actions are kept; every alias below adds
            // one and none removes any.
            this.action.onActivate = ArrayUtil.append(this.action.onActivate, action, Runnable.class);
        }
    }

    public final void setOnClick(final Runnable action) {
        this.setAction(action);
    }

    public final void onClick(final Runnable action) {
        this.setAction(action);
    }

    public final void setOnAction(final Runnable action) {
        this.setAction(action);
    }

    public final void addClickListener(final Runnable action) {
        this.setAction(action);
    }

    public final void addListener(final Runnable action) {
        this.setAction(action);
    }

    public final void setSubtitle(final String text) {
        if (this.subtitle == null) {
            this.subtitle = new Label();
            this.subtitle.setStyle("subtitle");
            this.attachChild(this.subtitle);
        }
        this.subtitle.setText(text);
    }

    public final void setCaption(final String text) {
        this.setText(text);
    }

    public final void setLabel(final String text) {
        this.setText(text);
    }

    public final void setButtonText(final String text) {
        this.setText(text);
    }

    /**
     * A press and release of the first pointer button over the button, or of Enter or Space while
     * it has the focus, clicks it. The model keeps the state: bit 1 while the pointer is over it,
     * bit 2 while it is held down and bit 4 while a release would click it.
     */
    @Override
    public boolean handleInput(final KeyEvent event) {
        final boolean pointer = KeyUtil.isMouseCode(event.type);
        if (pointer) {
            // Event type 7 never counts as hovering, whatever its coordinates.
            final boolean hover = event.type != 7 && this.isInside(event.x, event.y);
            this.action.setSelected(hover);
            // The disabled flag is set only while the pointer is over the button with bit 2 held,
            // so it follows the pointer on and off a held button.
            this.action.setDisabled(hover && (this.action.flags & 2) != 0);
        }
        if ((event.type == 3 || event.type == 4) && event.button == 0
                || KeyUtil.isKeyType(event.type) && (event.keyCode == Input.Keys.ENTER || event.keyCode == Input.Keys.SPACE)) {
            // Only type 3 and KEY_PRESSED count as down; type 4 and any other Enter or Space key
            // event clear both flags.
            final boolean down = event.type == 3 || event.type == KeyUtil.KEY_PRESSED;
            this.action.setPressed(down);
            this.action.setDisabled(down);
            // Consumes the event, so the base widget never sees these button and key events.
            return true;
        }
        if (event.type == 8) {
            // Type 8 is refused here without reaching the base handler.
            return false;
        }
        // A pointer event that reaches this point counts as handled even when the base ignores it.
        return super.handleInput(event) || pointer;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the model's flag in step with the enabled state, so enabling clears it even if a
        // press had set it.
        this.action.setDisabled(!enabled);
    }

    // A two-line button (a move, a party slot) also shows a model beside its text.
    public Widget model;

    public final void setTitle(final String text) {
        this.setText(text);
    }

    public final void setDetail(final String text) {
        this.setSubtitle(text);
    }

    /** Shows the model beside the text in place of the one before; null shows none. */
    public final void setModel(final Widget model) {
        // Detaches the old model first, so at most one model is attached at a time.
        if (this.model != null) {
            this.removeChild(this.model);
        }
        this.model = model;
        if (model != null) {
            this.attachChild(model);
        }
    }

    public final void setPreview(final Widget model) {
        this.setModel(model);
    }

    public final void clear() {
        // Only refreshes the widget; the text, subtitle and model stay as they are.
        this.refresh();
    }

    /** A two-line button's second line, under the caption (a party slot's name). */
    public final void setHeader(final String text) {
        this.setSubtitle(text);
    }

    /** Makes the widget shown beside the text (an item's icon or name); refreshLabel shows a new one. */
    public java.util.function.Supplier<Widget> labelSupplier;

    public void refreshLabel() {
        // Calls the supplier on every refresh, so each call attaches a newly made widget; with no
        // supplier the model is removed.
        this.setModel(this.labelSupplier != null ? this.labelSupplier.get() : null);
    }

    /** Drops a press still held on the button, as when the keys leave the row it stands in. */
    public final void reset() {
        // Clears only bit 2; hover and the other bits keep their values.
        this.action.setFlag(2, false);
    }
}
