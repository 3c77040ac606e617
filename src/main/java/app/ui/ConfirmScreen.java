/*
 * Shows a message beside one button in a centred panel. Clicking the button closes the widget and
 * then runs onConfirm, if one is set. A or B key presses fire the button's activation handlers
 * too, and scheduleTask gives the button focus. onConfirm may be set after construction, because
 * the click handler reads it only at click time.
 */
package app.ui;

public final class ConfirmScreen extends BaseWidget implements Interactive {
    public final Button confirmButton;
    public final Layout panel;
    public Runnable onConfirm;

    public ConfirmScreen(String message) {
        super(false, false);
        this.setName("confirm-widget");
        Layout confirmPanel;
        (confirmPanel = new Layout()).setName("confirm-panel");
        this.panel = confirmPanel;
        Label label = new Label(message);
        Button button;
        (button = new Button(Strings4.get(52))).setOnClick(() -> {
            this.close();
            Runnable callback;
            if ((callback = this.onConfirm) != null) {
                callback.run();
            }

        });
        Button confirm;
        this.confirmButton = confirm = button;
        confirmPanel.setContent(confirmPanel.horizontal()
                .add(label)
                .add(confirm)
                .build());
        // The same label and button are placed both in the horizontal content row and in the
        // vertical action list.
        confirmPanel.setActions(confirmPanel.vertical()
                .add(label)
                .add(confirm));
        this.attachChild(confirmPanel);
        this.registered = GameClient.isSandboxOrMobile();
    }

    @Override
    public final void scheduleTask(GuiContext event) {
        EventBus.focus(this.confirmButton);
    }

    @Override
    public final boolean handleInput(KeyEvent event) {
        // Only key-down events of a key type that match KEY_A or KEY_B are consumed. Every other
        // event goes to the superclass.
        if (KeyUtil.isKeyType(event.type) && event.isDown() && (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B))) {
            ArrayUtil.runAll(this.confirmButton.action.onActivate);
            return true;
        } else {
            return super.handleInput(event);
        }
    }

    @Override
    public final void onShow() {
        // The panel is measured before relayout so the layout uses its current size. Centring is
        // applied afterwards.
        super.onShow();
        this.panel.measure();
        this.relayout();
        this.panel.setAlignment(Alignment.CENTER);
    }
}
