/*
 * Builds a panel of a title, a numeric spinner, a max button and submit and cancel buttons, placed
 * with row and column groups. Submit passes the model's current number to the callback, then
 * closes the dialog and refocuses node; cancel closes and refocuses without calling back. Keyboard
 * input moves a selection index through the buttons array and activates the chosen button.
 * scheduleTask queues a focus of the selected button onto the given task.
 */
package app.ui;

/**
 * Dialog for choosing a number, with a maximum button; submitting passes the chosen number to the
 * callback.
 */
public final class AmountConfirmDialog extends BaseWidget implements Interactive {
    /**
     * Holds the chosen number; the spinner and the max button change it, and submit reads it.
     */
    public final RangedIntValue confirmModel;
    public final Button cancelButton;
    /**
     * Kept so onShow can pack and centre the panel after the dialog appears.
     */
    public final Layout panel;
    public Button[] buttons;
    /**
     * Index 3 in buttons is submitButton, so focus starts on submit.
     */
    public int selectedIndex = 3;

    public AmountConfirmDialog(String title, int value, IndexRunnable callback, Widget node) {
        super(GameClient.isSandboxOrMobile());
        setStyleName("confirm-widget");
        Layout panelLayout = new Layout();
        this.panel = panelLayout;
        panelLayout.setStyleName("confirm-panel");
        Label titleLabel = new Label(title);
        titleLabel.setStyleName("label");
        RangedIntValue numericValue = new RangedIntValue(1, value, 1);
        this.confirmModel = numericValue;
        // The spinner edits the same model, so its steps and the max button both change what
        // submit passes on.
        EditableSpinner spinner = new NumericInputField(numericValue);
        Button maxButton = new Button(Strings4.text(49));
        // Sets the model to value, the upper number passed in.
        maxButton.setOnClick(() -> this.confirmModel.setValue(value));
        Button submitButton = new Button(Strings4.text(60));
        submitButton.setOnClick(() -> this.onConfirm(callback, node));
        Button cancelClose = new Button(Strings4.text(53));
        // Stored so the B key can trigger cancel whatever the current selection is.
        this.cancelButton = cancelClose;
        // Cancel closes without calling the callback and returns focus to node when one was given.
        cancelClose.setOnClick(() -> {
            close();
            if (node != null) {
                EventBus.focus(node);
            }
        });
        // The array order sets keyboard navigation: decrement, increment, max, submit, cancel.
        this.buttons = new Button[]{spinner.decButton, spinner.incButton, maxButton, submitButton, cancelClose};
        panelLayout.setHorizontalGroup(panelLayout.createRowGroup()
            .addComponent(titleLabel)
            .addGroup(panelLayout.createColumnGroup().addComponents(spinner, maxButton))
            .addGroup(panelLayout.createRowGroup().addComponents(submitButton, cancelClose))
            .addFiller());
        panelLayout.setVerticalGroup(panelLayout.createColumnGroup()
            .addComponent(titleLabel)
            .addGroup(panelLayout.createRowGroup().addComponent(spinner).addFiller().addComponent(maxButton))
            .addGroup(panelLayout.createColumnGroup().addComponent(submitButton).addComponent(cancelClose)));
        this.setContent(panelLayout);
    }

    /**
     * The callback runs before the dialog closes, and focus moves only after closing.
     */
    private void onConfirm(IndexRunnable callback, Widget node) {
        // Reads the model's value at submit time, so any spinner or max change made earlier is
        // included.
        callback.onIndex(this.confirmModel.value);
        this.close();
        if (node != null) {
            EventBus.focus(node);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // The panel is packed before the bounds are updated and it is centred, so both steps work
        // from its packed size.
        this.panel.pack();
        this.updateBounds();
        this.panel.setAlignment(Alignment.CENTER);
    }

    @Override
    public void scheduleTask(GuiContext task) {
        super.scheduleTask(task);
        // Focus is deferred by appending to the task's pending runnables under its lock, not
        // applied right away.
        Runnable action = () -> EventBus.focus(this.buttons[this.selectedIndex]);
        if (action == null) {
            throw new IllegalArgumentException("runnable is null");
        }
        // Appending under task.lock keeps concurrent additions from writing the same slot or
        // losing a grown array.
        synchronized (task.lock) {
            Runnable[] queue = task.tasks;
            int length = task.taskCount;
            // The pending queue doubles when it is full, for example from 8 to 16 slots.
            if (length == queue.length) {
                Runnable[] newQueue = new Runnable[length * 2];
                System.arraycopy(queue, 0, newQueue, 0, length);
                task.tasks = newQueue;
            }

            // taskCount is the next free slot and also the count of queued runnables.
            task.tasks[task.taskCount++] = action;
        }

    }

    @Override
    public boolean handleInput(KeyEvent event) {
        // Only pressed keys from an active source are handled here. Other events go to the
        // superclass.
        if (KeyUtil.isKeyType(event.type) && event.isPressed()) {
            int keyCode = event.keyCode;
            // Keys are checked in this order, and the first match consumes the event by returning
            // true.
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A)) {
                // A activates whichever button is selected, while B always triggers cancel.
                ArrayUtil.runAll(this.buttons[this.selectedIndex].action.onActivate);
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B)) {
                ArrayUtil.runAll(this.cancelButton.action.onActivate);
                return true;
            }
            // Up and Left step back and Down and Right step forward. All clamp at the ends and
            // never wrap.
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP)) {
                // With five buttons, Up from 0 stays at 0, and Up from submit at 3 selects max at
                // 2.
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                EventBus.focus(this.buttons[this.selectedIndex]);
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN)) {
                ++this.selectedIndex;
                // The check also catches reaching the last index itself: from 3, Down gives 4, the
                // cancel button, and from 4 it gives 5, clamped back to 4.
                if (this.selectedIndex >= this.buttons.length - 1) {
                    this.selectedIndex = this.buttons.length - 1;
                }
                EventBus.focus(this.buttons[this.selectedIndex]);
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_LEFT)) {
                // Left behaves exactly as Up.
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                EventBus.focus(this.buttons[this.selectedIndex]);
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_RIGHT)) {
                // Right behaves exactly as Down.
                ++this.selectedIndex;
                if (this.selectedIndex >= this.buttons.length - 1) {
                    this.selectedIndex = this.buttons.length - 1;
                }
                EventBus.focus(this.buttons[this.selectedIndex]);
                return true;
            }
        }

        // Also reached by pressed keys that match none of the six checks above.
        return super.handleInput(event);
    }
}
