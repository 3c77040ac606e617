/*
 * Builds a window with six party-slot buttons and a return button, laid out as two columns of
 * three, and drives focus and activation from the keyboard. The constructor fills each button from
 * the party team slot with the same index. It disables empty slots and units that fail the stat
 * check against encounterId0. handleKey moves selectedIndex through the grid, focuses the matching
 * button, runs its action on A and closes the window on B. layoutChildren sizes and places the
 * panel first, then positions the return button against the panel's inner edges.
 */
package app.ui;

public final class BattleMenuPanel2 extends MenuWindow {

    public final short encounterId;
    public final Layout npcPanel;
    public ButtonActor[] buttons;
    public TextButton returnButton;
    /**
     * Buttons per grid column. handleKey's Up/Down stop rule and Left/Right step both use it, so
     * it must match the three-row vertical grouping built in the constructor.
     */
    public int columns = 3;
    /**
     * Index into buttons of the entry that has focus, starting at 0. Every movement branch in
     * handleKey keeps it within 0..5.
     */
    public int selectedIndex;

    /**
     * The byte argument goes to MenuWindow. encounterId0 is stored and is also the threshold for
     * each unit's HP check.
     */
    public BattleMenuPanel2(byte encounterId, EventType parent, short encounterId0) {
        super(encounterId, parent);

        this.encounterId = encounterId0;
        this.setStyleClass("messagebox");

        this.npcPanel = new Layout();
        this.npcPanel.setStyleClass("npc-interaction-panel");
        this.npcPanel.setOpaque(true);

        // There is one button per party slot, 0 to 5. The layout groups below name indexes 0..5
        // directly, so changing the count means changing them too.
        this.buttons = new ButtonActor[6];
        for (byte i = 0; i < this.buttons.length; ++i) {
            this.buttons[i] = new ButtonActor("", "");
            this.buttons[i].setStyleClass("/battle-button-ui");

            UnitCard unit;
            // An empty slot gives a disabled button showing a dash, with no subtitle and a cleared
            // icon.
            if ((unit = GameClient.gameHandle.getTeamByType(app.ui.ConstantsKeys.PARTY).getBySlot((short) i)) == null) {
                this.buttons[i].setTitle("-");
                this.buttons[i].setSubtitle("");
                this.buttons[i].setEnabled(false);
                this.buttons[i].getIcon().clear();
            } else {
                this.buttons[i].setTitle(unit.getName());
                // A unit is selectable only if it is not hidden and its HP exceeds encounterId0.
                // Otherwise the button shows the second subtitle string and is disabled.
                if (!unit.isHidden() && unit.getEffectiveStats().exceeds(Group.HP, encounterId0))
                    this.buttons[i].setSubtitle(Strings4.get(78));
                else {
                    this.buttons[i].setSubtitle(Strings4.get(79));
                    this.buttons[i].setEnabled(false);
                }

                // The icon is looked up from the owner id, the blocked flag and the risk level,
                // then sized to 36 by 36 at offset 4, 2.
                this.buttons[i].getIcon().setRegionFrames(
                        CreatureSpriteRegistry.getInstance().iconFor(
                                unit.getOwner().getId(),
                                unit.isBlocked(),
                                unit.getRiskLevel()
                        )
                );
                this.buttons[i].getIcon().setSize(36, 36);
                this.buttons[i].getIcon().setOffset(4, 2);
            }

            this.buttons[i].setIconAlignment(Alignment.RIGHT);
            // Every button gets a PartyStoreTask bound to its index, disabled ones included.
            // handleKey checks enabled before running the action.
            this.buttons[i].setAction(new PartyStoreTask(this, i));
        }

        this.returnButton = new TextButton(
                Strings4.get(53),
                96, 30
        );
        this.returnButton.setStyleClass("battle-button-return");
        this.returnButton.setAction(new CloseListener(this));

        // The two parallel groups sit side by side in sequence, so buttons 0-2 form the left
        // column and 3-5 the right.
        this.npcPanel.setHorizontalGroup(
                this.npcPanel.sequentialGroup().addGroups(
                        this.npcPanel.parallelGroup().addWidgets(this.buttons[0], this.buttons[1], this.buttons[2]),
                        this.npcPanel.parallelGroup().addWidgets(this.buttons[3], this.buttons[4], this.buttons[5])
                )
        );
        // Rows pair 0 with 3, 1 with 4 and 2 with 5, matching the columns above.
        this.npcPanel.setVerticalGroup(
                this.npcPanel.sequentialGroup().addGroups(
                        this.npcPanel.parallelGroup().addWidgets(this.buttons[0], this.buttons[3]),
                        this.npcPanel.parallelGroup().addWidgets(this.buttons[1], this.buttons[4]),
                        this.npcPanel.parallelGroup().addWidgets(this.buttons[2], this.buttons[5])
                )
        );
        this.addChild(this.npcPanel);

        this.addChild(this.returnButton);
    }

    @Override
    public boolean handleKey(int keyButton) {
        // Movement treats indexes as columns of `columns`. With 3 per column, Down stops at 2 and 5
        // ((i+1)%3==0) and Up stops at 0 and 3 ((i+1)%3==1).
        if (ClientSettings.isKeyPressed(keyButton, KeyCodes.KEY_DOWN)) {
            if ((this.selectedIndex + 1) % this.columns != 0)
                ++this.selectedIndex;
        } else if (ClientSettings.isKeyPressed(keyButton, KeyCodes.KEY_UP)) {
            if ((this.selectedIndex + 1) % this.columns != 1)
                --this.selectedIndex;
        } else if (ClientSettings.isKeyPressed(keyButton, KeyCodes.KEY_LEFT)) {
            // Left and Right move a whole column but never leave 0..buttons.length-1.
            if (this.selectedIndex - this.columns >= 0)
                this.selectedIndex -= this.columns;
        } else if (ClientSettings.isKeyPressed(keyButton, KeyCodes.KEY_RIGHT)) {
            if (this.selectedIndex + this.columns < this.buttons.length) {
                this.selectedIndex += this.columns;
            }
        }

        // Focus follows selectedIndex after every key. The bounds check is a guard, since the
        // movement rules already keep the index in range.
        if (this.selectedIndex >= 0 && this.selectedIndex < this.buttons.length)
            EventBus.focus(this.buttons[this.selectedIndex]);

        // A runs the selected button's action only while this window has focus. A disabled button
        // still consumes the key.
        if (ClientSettings.isKeyPressed(keyButton, KeyCodes.KEY_A) && this.hasFocus()) {
            Button button = this.buttons[this.selectedIndex];

            if (button.enabled)
                ArrayUtil.runAll(button.action.onActivate);

            return true;
        }

        // B closes with -1 and then falls through, so the method reports every key as handled.
        if (ClientSettings.isKeyPressed(keyButton, KeyCodes.KEY_B)) {
            this.close((byte) -1);
        }

        return true;
    }

    /**
     * Returns false, so a generic back action does not apply here; B closing is handled inside
     * handleKey.
     */
    @Override
    public boolean allowsBack() {
        return false;
    }

    @Override
    public boolean drawsBackground() {
        return false;
    }

    @Override
    public void onResize(int screenHeight, int screenWidth) {
    }

    /**
     * Stretches the panel to the full screen width and a height of 240. layoutChildren later sets
     * its own fixed 800 by 115 size.
     */
    @Override
    public void sendMessage(ThemeInfo dt) {
        this.npcPanel.resize(
                GameClient.clientHolder.getScreenWidth(),
                240
        );
    }

    @Override
    public void layoutChildren() {
        this.npcPanel.resize(
                800,
                115
        );

        // Example: on a 600-pixel-tall screen, middleHeight is (600 - 500) / 4 = 25 and the
        // panel's y is 375. The x of half the screen width minus 400 centres the 800-wide panel.
        int middleHeight = (GameClient.clientHolder.getScreenHeight() - 500) / 4;
        this.npcPanel.setPosition(
                GameClient.clientHolder.getScreenWidth() / 2 - 400,
                middleHeight + 350
        );

        for (Button button : this.buttons) {

            button.setPreferredSize(200,
                    48);
        }

        // After packing and setting its preferred size, the return button is placed using its
        // width and height so it sits against the panel's inner right and bottom edges.
        this.returnButton.pack();
        this.returnButton.setPreferredSize(128,
                24);
        this.returnButton.setPosition(
                this.npcPanel.getInnerRight() - this.returnButton.width,
                this.npcPanel.getInnerBottom() - ((Widget) this.returnButton).height
        );

        // Packs the window only after its children have been sized and placed.
        this.pack();
    }
}
