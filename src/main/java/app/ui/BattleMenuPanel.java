/*
 * Builds a battle panel with five buttons: four for the owner's moves and a fifth for the slot
 * action, arranged in a wide or a tall layout. The constructor fills each button from MoveRegistry
 * and ModelLoader, disables empty codes and then always disables the fifth button. Key input moves
 * selectedIndex around a grid of two columns, skipping inactive buttons, while the A and B keys
 * run a button's action. Choosing a move opens a ConfirmDialog2 whose callback shows messages,
 * sends a HeaderRecord through the game outbox and then removes the menu or closes the overlay.
 */
package app.ui;

/**
 * Battle menu panel.<br>
 * Primary selection screen for battles.
 */
public final class BattleMenuPanel extends Layout {

    /** Stage to show on */
    public final ActionQueue stage;

    /** Action slot acting on */
    public final RecipeSlot world;

    /** 'Cancel' button */
    public TextButton returnButton;

    /** Move buttons */
    public ButtonActor moveButtons[];

    /** Current move button section */
    public int selectedIndex = 0;

    /**
     * Standard constructor.
     *
     * @param stage Hierarchy to add on
     * @param slot Item to act on
     */
    public BattleMenuPanel(final ActionQueue stage, final RecipeSlot slot) {
        super();
        this.stage = stage;
        this.world = slot;

        // Clears any status text still on the stage before the panel is shown.
        stage.setStatusText("");

        setStyle("battle-panel-dark");

        final Label moveSelect = new Label(Strings4.lookup(Category2.MESSAGES, 157, 39));

        // Indexes 0 to 3 hold the owner's moves and index 4 holds the slot action; the grid
        // navigation in handleInput assumes exactly these five.
        this.moveButtons = new ButtonActor[5];
        for (byte i = 0; i < this.moveButtons.length; ++i) {
            final ButtonActor btn;
            this.moveButtons[i] = btn = new ButtonActor("", "");
            btn.setStyle("battle-move-button-left");
            btn.setAlignment(Alignment.RIGHT);
            // Each button's callback carries its own index as a byte.
            btn.setAction(new ByteCallbackTask(this, i));
        }

        // Fill in content from moves
        {
            for (int i = 0; i < this.moveButtons.length; ++i) {
                final short moveCode;
                // Index 4 reads the slot code instead of a move, so getMove is only called with 0
                // to 3.
                if (i == 4) {
                    // Slot action
                    moveCode = this.world.getSlot();
                } else {
                    moveCode = this.world.getItem().getOwner().getMove(i);
                }

                // Empty move
                if (moveCode == 0) {
                    this.moveButtons[i].setTitle("-");
                    this.moveButtons[i].setDetail("");
                    // No action applied
                    this.moveButtons[i].setEnabled(false);
                    this.moveButtons[i].getIcon().clearFrames();
                    this.moveButtons[i].setModel(null);
                    this.moveButtons[i].refresh();
                    continue;
                }
                // Activated
                this.moveButtons[i].setEnabled(true);

                // Get data
                final MoveInfo old1;
                final MoveInfo move = old1 = MoveRegistry.getInstance().getMove(moveCode);

                {
                    this.moveButtons[i].setModel(ModelLoader.loadFromPart(old1, world.getItem()));
                }

                this.moveButtons[i].setDetail(NameFormatter.format(old1));

                // The badge icon is picked by the code of the type that the move has for the
                // item's owner.
                final RangeKind moveType = move.getTypeFor(world.getItem().getOwner());

                // Badge icon
                this.moveButtons[i].getIcon().setRegions(StatusIconSet.getInstance().getIcon(moveType.getCode()));
                // Default badge position; sandbox and mobile replace it just below.
                this.moveButtons[i].getIcon().setOffset(153, 10);

                // Sandbox and mobile clients get a larger badge; layoutChildren() re-centers it
                // horizontally on every update.
                if (GameClient.isSandboxOrMobile()) {
                    this.moveButtons[i].getIcon().setOffset(100, 15);
                    this.moveButtons[i].getIcon().setScale(2.0f);
                }

                this.moveButtons[i].setTitle(old1.getName());
                this.moveButtons[i].refresh();
            }
        }
        // The fifth button stays disabled
        this.moveButtons[4].setEnabled(false);

        // Closing button
        {
            final TextButton btn;
            this.returnButton = btn = new TextButton(Strings4.byId(53), 96, 30);
            btn.setStyle("battle-button-return");
            btn.setAction(new CancelChoiceTask(this));

            // The return button runs a CancelChoiceTask bound to this panel, and on sandbox or
            // mobile it is enlarged to 116 by 116.
            if (GameClient.isSandboxOrMobile()) {
                btn.setSize(116, 116);
            }
        }

        // Wide layout
        this.setWideLayout(
            this.vertical().addGroups(this.horizontal().addNodes(moveButtons[0], moveButtons[1], moveSelect,
                this.returnButton), this.horizontal().addNodes(moveButtons[2], moveButtons[3], moveButtons[4])));

        // Tall layout
        this.setTallLayout(this.vertical().addGroups(this.horizontal().addNodes(moveButtons[0], moveButtons[2]),
            this.horizontal().addNodes(moveButtons[1], moveButtons[3]),
            this.wrap(this.pair(moveSelect, this.returnButton)).append(moveButtons[4])));
    }

    /**
     * Asks for confirmation of the selected move.
     *
     * @param slot Selected move index, negative for the slot action
     */
    public final void onMoveSelected(final byte slot) {
        // Hides any tooltip before the confirmation dialog opens.
        Dialogs.instance.hideTooltip();

        final String moveName;

        // A negative slot stands for the slot action: its message uses the item name and the
        // slot's string (slot code plus 110000), and confirming it calls showDefeatMessage.
        if (slot < 0) {
            final Category2 msg = Category2.MESSAGES;
            final String message = Strings4.format((byte) 2,
                msg, 157, 35, world.item.getName(), Strings4.byId(this.world.slot + 110000));

            Dialogs.instance.open(new ConfirmDialog2(message, () -> showDefeatMessage(slot), this));
        } else {
            // Otherwise the move code at this index of the item source's move list is turned into
            // a name with the same 110000 offset; the name is captured here for the confirm
            // callback.
            moveName = Strings4.byId(this.world.item.source.moves[slot] + 110000);

            Dialogs.instance.open(new ConfirmDialog2(
                Strings4.formatById(5058, moveName, Strings4.byId(this.world.slot + 110000)),
                () -> showResultMessage(moveName, slot), this));
        }
    }

    /**
     * Shows two messages (the move, then the slot), sends slot, item id and slot code to the
     * server, then takes the menu off the stage.
     */
    private void showResultMessage(final String moveName, final byte slot) {
        stage.showMessage(Strings4.format((byte) 2,
        Category2.MESSAGES, 157, 40, world.item.getName(), moveName));

        stage.showMessage(Strings4.format((byte) 2,
        Category2.MESSAGES, 157, 41, world.item.getName(),
        Strings4.byId(this.world.slot + 110000)));

        // Notify server of the selected move
        GameClient.gameHandle.outbox
        .send(new HeaderRecord(slot,
        this.world.item.id, this.world.slot));

        // Outside sandbox the active menu is removed as a child; in sandbox the overlay is closed
        // instead, but only if one is open. activeMenu is cleared in both branches that act.
        if (GameClient.isNotSandbox()) {
            if (stage.activeMenu != null) {
                stage.removeChild(stage.activeMenu);
                stage.activeMenu = null;
            }
        } else {
            if (stage.overlay != null) {
                stage.activeMenu = null;
                stage.closeOverlay();
            }
        }
    }

    /**
     * Works like showResultMessage but shows a single message, and it is reached only for a
     * negative slot, which is sent to the server unchanged.
     */
    private void showDefeatMessage(final byte slot) {
        stage.showMessage(Strings4.format((byte) 2,
        Category2.MESSAGES, 157, 38, world.item.getName(),
        Strings4.byId(this.world.slot + 110000)));

        // Notify server of the selected move
        GameClient.gameHandle.outbox
        .send(new HeaderRecord(slot,
        this.world.item.id, this.world.slot));

        if (GameClient.isNotSandbox()) {
            if (stage.activeMenu != null) {
                stage.removeChild(stage.activeMenu);
                stage.activeMenu = null;
            }
        } else {
            if (stage.overlay != null) {
                stage.activeMenu = null;
                stage.closeOverlay();
            }
        }
    }

    @Override
    public final void layoutChildren() {
        // The parent lays out first so button widths are final before the icons are centered; for
        // example, a button 200 wide with an icon 40 wide gives an x offset of 80. Focus then
        // returns to the selected button.
        super.layoutChildren();

        if (GameClient.isSandboxOrMobile()) {
            // Re-center the icons
            for (int i = 0; i < moveButtons.length; ++i) {
                final ButtonActor gg = this.moveButtons[i];
                gg.getIcon().setOffset(((Widget) gg).width / 2 - gg.getIcon().getWidth() / 2,
                    15);
            }
        }

        // Update cursor
        EventBus.focus(moveButtons[this.selectedIndex]);
    }

    @Override
    public final boolean handleInput(final KeyEvent event) {
        // Only key presses are handled here; every other event, and any unhandled key, goes to
        // super.handleInput.
        if (KeyUtil.isKeyType(event.type) && event.isPressed()) {
            // Select and perform move
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A)) {
                final int selectedSlot = this.selectedIndex;

                // Confirm fires only for move buttons 0 to 3 and only while the panel is
                // touchable; on index 4 the key falls through.
                if (selectedSlot >= 0 && selectedSlot <= 3 && isTouchable()) {
                    ArrayUtil.runAll(this.moveButtons[this.selectedIndex].action.onActivate);
                    return true;
                }
            }
            // Select and perform return action
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B) && ((Widget) returnButton).active
                && isTouchable()) {
                // B runs the return button's action only while that button is active and the panel
                // is touchable.
                ArrayUtil.runAll(this.returnButton.action.onActivate);
                return true;
            }
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT)
                || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT)
                || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN)
                || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP)) {
                int n;
                int jumpStep;

                // Try to make use of the number grid layout
                n = this.selectedIndex;
                // The grid is 0 1 / 2 3 / 4. LEFT moves 1 to 0, 3 to 2 and 4 to 3, and leaves 0
                // and 2 where they are. UP moves back two steps, or one step when that would go
                // below 0, so 4 goes to 2 and 1 goes to 0. DOWN moves forward two steps only when
                // the result is at most 4, so 3 stays put.
                if (!ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT)) {
                    if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT)) {
                        // Do not jump from the left column into the previous row
                        if ((n + 1) % 2 != 1 || n == 4) {
                            --n;
                        }
                    } else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP)) {
                        jumpStep = n - 2;
                        if (jumpStep >= 0) {
                            n = jumpStep;
                        } else {
                            --n;
                        }
                    } else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN)) {
                        // Do not jump over bottom border
                        jumpStep = n + 2;
                        if (jumpStep <= 4) {
                            n = jumpStep;
                        }
                    }
                } else {
                    // Do not jump from the right column into the next row
                    jumpStep = n + 1;
                    // RIGHT moves 0 to 1, 2 to 3 and 3 to 4. It leaves 1 alone, and on 4 it gives
                    // 5, which the clamp below turns back into 4.
                    if ((jumpStep) % 2 != 0 || n == 3) {
                        n = jumpStep;
                    }
                }

                // Check array start
                if (n < 0) {
                    n = 0;
                }

                // Check limits of number until cancel button
                if (n >= 4) {
                    n = 4;
                }

                Object cont;
                // Skip inactive buttons
                while (!((Widget) this.moveButtons[n]).active) {
                    // The search moves away from the old index. For example, RIGHT on 3 targets
                    // the disabled button 4, n becomes 5, and the key is consumed while the cursor
                    // stays on 3.
                    if (this.selectedIndex > n) {
                        --n;
                    } else if (this.selectedIndex <= n) {
                        ++n;
                    }

                    if (n >= this.moveButtons.length || n < 0) {
                        // Key is still consumed, the cursor is not moved
                        return true;
                    }
                }

                // The new index is stored before focusing, so layoutChildren refocuses the same
                // button.
                this.selectedIndex = n;
                EventBus.focus(this.moveButtons[this.selectedIndex]);

                // Update describing panel
                if ((cont = this.moveButtons[this.selectedIndex].tooltip) != null) {
                    Dialogs.instance.showTooltip(this, cont, Alignment.BOTTOM);
                } else {
                    Dialogs.instance.hideTooltip();
                }

                // Arrow keys are always consumed, even when the cursor does not move.
                return true;
            }
        }

        return super.handleInput(event);
    }
}
