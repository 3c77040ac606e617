/*
 * Builds the move-teaching dialog for one unit and one item entry: five move buttons in a grid
 * plus a return button, with keyboard moves over that grid. A click or the A key on an enabled
 * slot calls useSlot with the slot index, and B runs the return button's action.
 */
package app.ui;

/**
 * Shows five slots: 0 to 3 hold the unit's moves and 4 the move that the entry's item teaches. Keys
 * move a selection through a grid that is `columns` wide.
 */
public final class LearnPanel extends Layout implements Interactive {

    /**
     * Index into slots used by keyboard moves and focus; the key handlers keep it from 0 to 4.
     */
    public int selectedIndex = 0;
    public int columns = 2;
    public Layout rootPanel;
    public TextButton returnButton;
    public ButtonActor[] slots;
    public final InventoryTabbedFrame stage;

    /**
     * Passes the entry def's priority and id, the unit id, the constant 1 and the chosen slot b to
     * onItemUsed.
     */
    public static void useSlot(InventoryTabbedFrame frame, ItemEntry2 entry, UnitCard unit, byte b) {
        TimedEvent def = entry.def;
        frame.onItemUsed(def.priority, def.id, unit.id, (short) 1, b);
    }

    public LearnPanel(InventoryTabbedFrame stage, ItemEntry2 entry, UnitCard unit) {
        this.stage = stage;
        setStyle("tm-learn-inner-panel");

        slots = new ButtonActor[5];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new ButtonActor("", "");
            slots[i].setStyle("item-move-dialog-button");
            slots[i].setAlignment(Alignment.RIGHT);
        }
        for (byte i = 0; i < slots.length; i++) {
            short itemAt
                    = i == 4 ? entry.getTypeInfo().getLevel()
                    : unit.getOwner().getMove(i);
            if (itemAt == 0) {
                slots[i].setText("-");
                slots[i].setSubtitle("");
                slots[i].setEnabled(false);
                slots[i].getIcon().clearFrames();
                slots[i].setPreview(null);
            } else {
                slots[i].setEnabled(true);
                MoveInfo item = MoveRegistry.getInstance().getMove(itemAt);
                slots[i].setPreview(ModelLoader.loadFromPart(item, unit));
                slots[i].setSubtitle(NameFormatter.describe(item));
                slots[i].setText(item.getName());
                // b copies the loop index so that each click lambda keeps its own slot number.
                final byte b = i;
                slots[i].setOnClick(() -> useSlot(stage, entry, unit, b));
                slots[i].getIcon().setRegions(StatusIconSet.getInstance().getIcon(item.getTypeFor(unit.getOwner()).getCode()));
                slots[i].getIcon().setOffset(153, 10);
            }
        }
        // Slot 4 is disabled whatever it holds, so it shows its move but the A key check skips it.
        slots[4].setEnabled(false);

        returnButton = new TextButton(Strings4.get(53), 96, 30);
        returnButton.setStyle("battle-button-return");
        returnButton.setOnClick(new BackAction(stage));

        rootPanel = new Layout();
        {
            // Slots 0 and 1 share the first horizontal cell, 2 and 3 the second and 4 the third,
            // with a gap of 18.
            ChildGroup row = rootPanel.createRow().withGap(18);
            rootPanel.setHorizontalGroup(row.build(
                    rootPanel.createCell().withItems(slots[0], slots[1]),
                    rootPanel.createCell().withItems(slots[2], slots[3]),
                    rootPanel.createCell().withItems(slots[4])
            ));
        }
        {
            ChildGroup root1 = rootPanel.createRow();
            rootPanel.setVerticalGroup(root1.build(
                    rootPanel.createCell().withItems(slots[0], slots[2], slots[4]),
                    rootPanel.createCell().withItems(slots[1], slots[3])
            ));
        }
        addChild(rootPanel);

        addChild(returnButton);
    }

    @Override
    public final void stopTask(GuiContext t) {
        // When this task stops, focus goes back to the selected slot if the index is in range.
        active = false;
        if (0 <= selectedIndex && selectedIndex < slots.length) {
            EventBus.focus(slots[selectedIndex]);
        }
    }

    @Override
    public final boolean handleInput(KeyEvent event) {
        // Any pressed key of the checked type is consumed by returning true, even when it matches
        // none of the keys below; other events go to the base class.
        if (KeyUtil.isKeyType(event.keyCode) && event.isPressed()) {
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A)) {
                Button cn = slots[selectedIndex];
                if (cn.enabled) ArrayUtil.runAll(cn.action.onActivate);
            } else {
                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
                    ArrayUtil.runAll(returnButton.action.onActivate);
                }
                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT)) {
                    // RIGHT is blocked when it would enter the next row or leave the slot range.
                    // With 2 columns, 1 to 2 and 4 to 5 are refused.
                    int i = selectedIndex + 1;
                    if (i % columns != 0 && i < slots.length) {
                        selectedIndex = i;
                    }
                } else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT)) {
                    int i = selectedIndex;
                    // With 2 columns LEFT only moves from an odd index: 1 goes to 0 and 3 to 2,
                    // while 0, 2 and 4 stay.
                    if ((i + 1) % columns != 1) {
                        selectedIndex = i - 1;
                    }
                } else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP)) {
                    // UP subtracts one row: 4 goes to 2 and 2 to 0, while 0 and 1 stay.
                    int can = selectedIndex - columns;
                    if (can >= 0) {
                        selectedIndex = can;
                    }
                } else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN)) {
                    // DOWN adds a row only inside the five slots: 2 goes to 4, but 3 would reach 5
                    // and stays.
                    int can = selectedIndex + columns;
                    if (can < slots.length) {
                        selectedIndex = can;
                    }
                }
                if (0 <= selectedIndex && selectedIndex < slots.length) {
                    EventBus.focus(slots[selectedIndex]);
                }
            }
            return true;
        }
        return super.handleInput(event);
    }

    @Override
    public final void layoutChildren() {
        // The grid takes the stage's size and is offset 50 along y from the stage.
        rootPanel.setSize(stage.getWidth(), stage.getHeight());
        rootPanel.setPosition(stage.getX(), stage.getY() + 50);
        rootPanel.setMargins(5, 8, 5, 8);

        returnButton.pack();
        // After pack, the button's own size places it 5 in from the screen width and 6 in from the
        // screen height.
        returnButton.setPosition(
                GameClient.clientHolder.getScreenWidth() - returnButton.width - 5,
                GameClient.clientHolder.getScreenHeight() - ((Widget) returnButton).height - 6
        );
    }

}
