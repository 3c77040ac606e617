/*
 * A numeric-style spinner widget: a decrement button on the left, an increment button on the
 * right, and a middle area that is either a display button or a text field. activateEdit and
 * deactivateEdit swap the two middle widgets and toggle the editActive state flag. Subclasses
 * supply the value text, stepping, commit and revert through the abstract methods. Keys and the
 * mouse wheel step the value while not editing. Losing focus commits typed text when commitOnBlur
 * is set, and the edit-mode flag recorded then lets the next focused spinner reopen editing.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;
import java.util.concurrent.atomic.AtomicReference;

public abstract class EditableSpinner extends Widget {
    public final DraggableButton valueDisplay;
    public final TextInput textInput;
    public final Button decButton;
    public final Button incButton;
    public final InputHandler inputHandler;
    /**
     * Serves as the display's action and listener and as a text-input listener, so both middle
     * widgets report to one object; its connected flag gates the modifier-Escape dismissal.
     */
    public final ModalInput wheelHandler;
    /**
     * Exists only while the spinner is under a root: created in scheduleTask, cancelled and
     * cleared in stopTask.
     */
    public DelayedTask popupMenu;
    /**
     * When non-null it replaces displayPrefix in updateDisplay; setDefaultPrefix sets it.
     */
    public String prefixOverride;
    public String displayPrefix = "";
    public boolean useMouseWheel = true;
    public boolean commitOnBlur = true;
    /**
     * Captured in onFocusLost before edit mode is closed, so another spinner's onFocusChanged can
     * see that this one was being edited.
     */
    public boolean wasEditActive;
    /**
     * Read from the theme's "width" attribute, default 100; reserves a minimum width for the
     * middle area in size calculations.
     */
    public int fieldWidth;

    public static final PathOptions editActiveKey = PathOptions.of("editActive");

    public EditableSpinner() {
        this.valueDisplay = new DraggableButton(this.getContext());
        this.textInput = new TextInput(this.getContext());
        this.decButton = new Button(this.getContext(), 0);
        this.incButton = new Button(this.getContext(), 0);

        // init runs before the children are named and wired.
        this.valueDisplay.init();
        this.valueDisplay.setName("valueDisplay");
        this.textInput.setName("valueEdit");
        this.decButton.setName("decButton");
        this.incButton.setName("incButton");

        // The same poller listens to both step buttons.
        StatePollTask statePoller = new StatePollTask(this);
        this.inputHandler = new InputHandler(this);
        this.decButton.action.addChangeListener(statePoller);
        this.incButton.action.addChangeListener(statePoller);

        this.wheelHandler = new ModalInput(this);
        this.valueDisplay.setAction(this.wheelHandler);
        this.valueDisplay.setListener(this.wheelHandler);

        // Starts inactive so the display button, not the text field, shows first.
        this.textInput.setActive(false);
        this.textInput.addListener(this.wheelHandler);

        this.addChild(this.valueDisplay);
        this.addChild((Widget)this.textInput);
        this.addChild(this.decButton);
        this.addChild(this.incButton);
        this.setFocusable(true);
        // Positions the four children once; later size changes rely on further layout calls.
        this.layoutChildren();
    }

    /**
     * Runs from the text-input callback added in onFocusLost. The AtomicReference lets the lambda
     * hand itself here, since a lambda cannot name itself; only state 0 closes the edit,
     * committing first when commitOnBlur is set.
     */
    private void handleTextUpdate(AtomicReference<InputFilter> self, int i) {
        if (i != 0) return;

        this.textInput.filters = ArrayUtil.append(this.textInput.filters, self.get(), InputFilter.class);

        TextInput input = this.textInput;
        if (((Widget)input).active) {
            if (this.commitOnBlur) {
                this.commitText(input.text.toString());
            }
            this.deactivateEdit();
        }
    }

    @Override
    public final void setTarget(Object target) {
        // The same target is pushed to the display button so both refresh from one object.
        this.target = target;
        this.onTargetChanged();
        DraggableButton vd = this.valueDisplay;
        vd.target = target;
        vd.onTargetChanged();
    }

    public final void activateEdit() {
        // No-op unless the display is showing, so repeated calls do not reset text already being
        // typed.
        if (((Widget)this.valueDisplay).active) {
            this.textInput.setSource(null);
            // The field is seeded from getEditText, not the display text, so a prefix such as "$"
            // is not edited.
            String text = this.getEditText();
            this.textInput.setText(text, false);
            this.textInput.setActive(true);
            this.textInput.beginEdit();
            this.textInput.focusCaret();
            TimedStateTable state = this.textInput.stateTable;
            PathOptions key = TextInput.focusFlag;
            // Bit 1 of the display action's flags is copied to the field's focus flag so the
            // focused look carries over.
            boolean wasFreshFocus = (this.valueDisplay.action.flags & 1) != 0;
            state.setFlag(key, wasFreshFocus);
            this.valueDisplay.setActive(false);
            this.stateTable.setFlag(editActiveKey, true);
        }
    }

    public final void deactivateEdit() {
        // No-op unless the field is showing. revertEdit runs before the swap, so after a commit
        // the subclass can restore the shown value.
        if (((Widget)this.textInput).active) {
            this.revertEdit();
            this.valueDisplay.setActive(true);
            this.textInput.setActive(false);
            // The field's hover state moves to the display's selected state so the highlight does
            // not flicker on the swap.
            this.valueDisplay.action.setSelected(this.textInput.stateTable.getFlag(TextWidget.EVENT_HOVER));
            this.stateTable.setFlag(editActiveKey, false);
        }
    }

    @Override
    public final void sendMessage(ThemeInfo element) {
        super.sendMessage(element);
        ThemeEntry xml = (ThemeEntry) element;
        // Width falls back to 100 when the theme omits it; a missing displayPrefix becomes "" so
        // updateDisplay can concatenate without a null check.
        this.fieldWidth = xml.readInt(100, "width");
        String prefix = (String) xml.getProperty("displayPrefix", true, String.class, null);
        if (prefix == null) prefix = "";
        this.displayPrefix = prefix;
        this.useMouseWheel = xml.getAttrBool("useMouseWheel", this.useMouseWheel);
    }

    @Override
    public final int getPrefWidth() {
        // Adds the left inset, both button widths and the larger of fieldWidth and the display's
        // width, e.g. 2 + 20 + max(100, 60) + 20 = 142, never below the superclass value.
        int superWidth = super.getPrefWidth();
        int minWidth = this.getInsetLeft();
        minWidth += this.decButton.getPrefWidth();
        minWidth += Math.max(this.fieldWidth, this.valueDisplay.getPrefWidth());
        minWidth += this.incButton.getPrefWidth();
        return Math.max(superWidth, minWidth);
    }

    @Override
    public final int getMinWidth() {
        // Uses the widest single child plus padding rather than the sum, so the minimum can be
        // well below the preferred width.
        int widest = Math.max(Math.max(this.valueDisplay.getMinWidth(), this.decButton.getMinWidth()),
                this.incButton.getMinWidth());
        int requiredWidth = widest + this.totalPaddingX();
        return Math.max(requiredWidth, super.getMinWidth());
    }

    @Override
    public final int contentWidth() {
        // Despite the local name this sums widths: both buttons plus the larger of fieldWidth and
        // the display's current width.
        int height = this.decButton.getCurrentWidth();
        height += Math.max(this.fieldWidth, this.valueDisplay.getCurrentWidth());
        height += this.incButton.getCurrentWidth();
        return height;
    }

    @Override
    public final int contentHeight() {
        // The tallest of the three children sets the content height; the text field is not
        // measured.
        return Math.max(Math.max(this.decButton.getPreferredHeight(), this.incButton.getPreferredHeight()),
                this.valueDisplay.getPreferredHeight());
    }

    @Override
    public final void onFocusLost() {
        // Recorded first, because the commit path below switches the field off.
        this.wasEditActive = ((Widget)this.textInput).active;

        if (this.textInput.needsSystemInput()) {
            ClientContext.renderer.getClass();
            Platform plat = Platform.Desktop;
            boolean shouldLeave = (plat == Platform.Android);
            if (!shouldLeave) {
                ClientContext.renderer.getClass();
                shouldLeave = (plat == Platform.iOS);
            }

            // On Android and iOS the edit is finished from the text input callback
            if (shouldLeave) {
                ClientContext.input.getClass();
                AtomicReference<InputFilter> ref = new AtomicReference<>();
                // The callback is registered as a listener and also appended to the field's
                // filters inside handleTextUpdate; in this path the edit is not closed here but
                // left for that callback.
                InputFilter callback = (state) -> this.handleTextUpdate(ref, state);
                ref.set(callback);
                this.textInput.addListener(callback);
                this.valueDisplay.stateTable.setFlag(TextInput.focusFlag, false);
                return;
            }
        }

        // Typed text is committed before leaving edit mode; with commitOnBlur false it is
        // discarded by revertEdit inside deactivateEdit.
        if (((Widget)this.textInput).active) {
            if (this.commitOnBlur) {
                this.commitText(this.textInput.text.toString());
            }
            this.deactivateEdit();
        }
        this.valueDisplay.stateTable.setFlag(TextInput.focusFlag, false);
    }

    @Override
    public final void onFocusGained(GuiContext gui) {
        this.valueDisplay.stateTable.setFlag(TextInput.focusFlag, true);
    }

    @Override
    public final void onFocusChanged(FocusReason reason, Widget node) {
        // Any focus change marks the display focused, whatever the reason.
        this.onFocusGained(null);
        if (reason == FocusReason.FOCUS_KEY) {
            Widget frontFocus = node;
            // When the node is a child such as this spinner's own text field, its parent is
            // checked instead.
            if (frontFocus != null && !(frontFocus instanceof EditableSpinner)) {
                frontFocus = frontFocus.parent;
            }
            // Editing follows keyboard focus: when the spinner that just lost focus was editing,
            // this one starts editing too; mouse focus changes never do.
            if (frontFocus != this && (frontFocus instanceof EditableSpinner)
                    && ((EditableSpinner)frontFocus).wasEditActive) {
                this.activateEdit();
            }
        }
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
        // Disabling the spinner also closes an open edit, discarding typed text through
        // revertEdit.
        if (!active) {
            this.deactivateEdit();
        }
    }

    @Override
    public final void onCancel() {
        this.deactivateEdit();
    }

    @Override
    public final void layoutChildren() {
        int top = this.getInnerTop();
        int innerHeight = this.getInnerHeight();

        // Position decrement button on the left
        this.decButton.setSize(this.decButton.getCurrentWidth(), innerHeight);
        this.decButton.setPosition(this.getInnerX(), top);

        // Position increment button on the right
        this.incButton.setSize(this.incButton.getCurrentWidth(), innerHeight);
        // With inner x 0, inner right 100 and buttons 20 wide, the decrement button spans 0 to 20
        // and the increment button starts at 80.
        this.incButton.setPosition(this.getInnerRight() - this.incButton.getCurrentWidth(), top);

        int decEdge = this.decButton.getRight();
        // The middle width in that example is 80 - 20 = 60; when the buttons overlap it clamps to
        // 0 instead of going negative.
        int fieldOffset = Math.max(0, this.incButton.x - decEdge);

        // Display button and text input share the space between the buttons
        this.valueDisplay.setPosition(decEdge, top);
        this.valueDisplay.setSize(fieldOffset, innerHeight);

        // Both middle widgets get the same bounds, as only one is active at a time.
        this.textInput.setPosition(decEdge, top);
        this.textInput.setSize(fieldOffset, innerHeight);
    }

    /** The timer that repeats a held button's step runs on the root, so it is made when the spinner comes under one. */
    @Override
    public final void scheduleTask(GuiContext gui) {
        super.scheduleTask(gui);
        this.popupMenu = new DelayedTask(gui);
        this.popupMenu.action = this.inputHandler;
    }

    @Override
    public final void stopTask(GuiContext gui) {
        // Cleared so a later scheduleTask under a new root builds a fresh timer.
        if (this.popupMenu != null) {
            this.popupMenu.cancel();
            this.popupMenu = null;
        }
        super.stopTask(gui);
    }

    public final void updateDisplay() {
        String prefix = this.prefixOverride;
        if (prefix == null) {
            prefix = this.displayPrefix;
        }
        // prefixOverride wins over displayPrefix; with prefix "$" and value text "5" the display
        // shows "$5".
        String display = prefix.concat(this.getValueText());
        this.valueDisplay.setText(display);
    }

    public abstract String getValueText();

    @Override
    public final boolean handleInput(KeyEvent event) {
        int eventType = event.type;
        boolean handled = false;
        if (KeyUtil.isKeyType(eventType)) {
            // Key events
            ModalInput input = this.wheelHandler;
            // Modifier plus Escape, while the wheel handler is connected, disconnects it and calls
            // onDismissMenu.
            if (event.isModifierDown() && event.keyCode == Keys.ESCAPE && input.connected) {
                input.connected = false;
                this.onDismissMenu();
                handled = true;
            } else if (!((Widget)this.textInput).active) {
                int category = PacketCodec.classify(event.type);
                // While not editing, only key events of category 8 are handled; all others return
                // false without reaching the superclass.
                if (category != 8) return false;

                int keyCode = event.keyCode;
                // Keys are remapped first, so the switch tests remapped codes.
                int mappedKey = KeyRemap.mapKeyCode(keyCode);

                // Left and right step the value, space and enter start editing
                switch (mappedKey) {
                    case Keys.LEFT:
                        this.moveLeft();
                        handled = true;
                        break;
                    case Keys.RIGHT:
                        this.moveRight();
                        handled = true;
                        break;
                    case Keys.SPACE:
                    case Keys.ENTER:
                        this.activateEdit();
                        handled = true;
                        break;
                    default: {
                        if (event.hasCharacter()) {
                            char c = event.character;
                            // An accepted character opens the editor and is then forwarded to the
                            // field, so the typed character becomes the first input.
                            if (this.isAcceptedChar(c)) {
                                this.activateEdit();
                                TextInput textInput = this.textInput;
                                textInput.handleInput(event);
                                handled = true;
                            }
                        }
                    }
                }
                return handled;
            }
        } else if (!((Widget)this.textInput).active && this.useMouseWheel) {
            // Handle mouse wheel group
            if (eventType != 8) return super.handleInput(event);

            int delta = event.wheelDelta;
            if (delta < 0) {
                this.moveLeft();
            } else if (delta > 0) {
                this.moveRight();
            }
            // A zero delta moves nothing but is still consumed.
            handled = true;
        }

        // Key events while editing, and anything unhandled above, fall through to the superclass.
        if (!handled) {
            handled = super.handleInput(event);
        }
        return handled;
    }

    /**
     * Supplies the text placed in the field when editing starts.
     */
    public abstract String getEditText();

    /**
     * Called with the typed text when focus leaves and commitOnBlur is set.
     */
    public abstract boolean commitText(String text);

    public abstract String formatValue(String value);

    /**
     * Called by deactivateEdit before the display is shown again.
     */
    public abstract void revertEdit();

    /**
     * Decides whether a typed character may open the editor.
     */
    public abstract boolean isAcceptedChar(char c);

    public abstract void resetState();

    public abstract void scrollToIndex(int index);

    public abstract void onDismissMenu();

    /**
     * Called for remapped Left and for negative wheel deltas; moveRight for remapped Right and
     * positive deltas.
     */
    public abstract void moveLeft();

    public abstract void moveRight();

    public abstract void refresh();

    public final void setDefaultPrefix() {
        this.prefixOverride = "$";
        this.updateDisplay();
    }
}
