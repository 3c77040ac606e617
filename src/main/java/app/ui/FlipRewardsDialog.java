/*
 * Builds a centered panel with a title, three read-only rows and a confirm button, all in the
 * constructor. Each row pairs a disabled toggle, checked from one bit of a flag word read from the
 * session's bag state, with two formatted labels. Clicking the button or pressing A or B while a
 * character key goes down closes the dialog. Closing hands focus back to the parent screen, and
 * incoming focus always goes to the button. On each layout pass the panel is laid out first and
 * then anchored and centered.
 */
package app.ui;

import java.text.NumberFormat;

/**
 * Dialog listing three read-only check boxes that mirror item state bits, with a confirm button
 * that returns focus to the parent screen.
 */
public final class FlipRewardsDialog extends BaseWidget implements Interactive {

    public final Button confirmButton;
    public FlexContainer panel;
    public final FlipGameScreen parentScreen;

    /**
     * Rows are added in loop order, so row i in the layout is always the one driven by bit i;
     * labels are created empty here and filled after the loop.
     */
    public FlipRewardsDialog(FlipGameScreen gameScreen2) {
        super(false, false);
        parentScreen = gameScreen2;
        setName("confirm-widget");

        panel = new FlexContainer();
        panel.setName("confirm-panel");
        LayoutEngine col = panel.layout;
        col.setSpacing(10.0F);
        col.pad(5.0F);

        col.addChild(new TextLabel(Strings4.get(16777271))).setAlign(3).row();
        col.reset();

        final ToggleButton[] buttons = new ToggleButton[3];
        final TextLabel[] nameLabels = new TextLabel[3];
        final TextLabel[] amountLabels = new TextLabel[3];

        // Without a local player, bits stays 0 and every box is unchecked.
        short bits = 0;
        GameSession player;
        if ((player = GameClient.gameHandle) != null) {
            // The flags are read once at construction, so the boxes show the state at the moment
            // the dialog was built and are never refreshed while it stays open.
            bits = player.getBagState().fetchFlags((byte) 4, (short) 1495);
        }
        for (int i = 0; i < 3; i++) {
            buttons[i] = new ToggleButton();
            // Disabled, so the boxes only display state.
            buttons[i].setEnabled(false);
            // Bit i drives row i. For example bits = 5 (binary 101) checks rows 0 and 2.
            buttons[i].setChecked((bits & (1 << i)) != 0);
            nameLabels[i] = new TextLabel();
            amountLabels[i] = new TextLabel();
            col.addChild(buttons[i]).thenAdd(nameLabels[i]).thenAdd(amountLabels[i]);
            col.reset();
        }
        // NumberFormat.getInstance() uses the default locale's grouping, so for example 9999 can
        // appear as "9,999". Rows 0 and 1 share one format key and differ only in their numbers.
        nameLabels[0].setText(Strings4.format(16777268, NumberFormat.getInstance().format(999)));
        amountLabels[0].setText(Strings4.format(16777270, NumberFormat.getInstance().format(500)));

        nameLabels[1].setText(Strings4.format(16777268, NumberFormat.getInstance().format(9999)));
        amountLabels[1].setText(Strings4.format(16777270, NumberFormat.getInstance().format(5000)));

        nameLabels[2].setText(Strings4.format(16777269, NumberFormat.getInstance().format(8)));
        // The third amount label shows an item's name from the registry instead of a formatted
        // number.
        amountLabels[2].setText(ItemRegistry.getInstance().getOrCreate((short) 4675).getName());

        confirmButton = new Button(Strings4.get(52));
        confirmButton.setAction(this::confirmAndClose);
        ((FlexContainer) panel.layout.getContainer()).layoutChild(confirmButton).setAlign(3)
                .fill();

        panel.layoutChildren();
        attachChild(panel);
        registered = GameClient.isSandboxOrMobile();
    }

    @Override
    public final boolean confirmAndClose() {
        // The base close runs first, so the focus request below is the last focus change made
        // during the close.
        super.confirmAndClose();
        // Focus goes back to the parent screen after the dialog closes.
        Focus.request(parentScreen);
        return true;
    }

    @Override
    public final void scheduleTask(GuiContext priority) {
        // Incoming focus always lands on the confirm button.
        Focus.request(confirmButton);
    }

    @Override
    public final boolean handleInput(KeyEvent event) {
        // Only a character key going down is considered. A or B fires the confirm listener and
        // consumes the event, and anything else goes to the base widget.
        if (KeyUtil.isKeyType(event.type) && event.isDown()) {
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A)
                    || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
                // Returning true consumes A and B, so the base widget never receives those
                // presses.
                ArrayUtil.runAll(confirmButton.action.onActivate);
                return true;
            }
        }
        return super.handleInput(event);
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        panel.layoutChildren();
        // The panel is laid out before it is anchored and centered, so its final size is used.
        panel.setAnchor(Alignment.CENTER);
        centerPanel();
    }

}
