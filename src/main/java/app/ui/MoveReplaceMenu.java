/*
 * A five-slot dialog for choosing which move to replace. The constructor fills slots 0 to 3 from
 * the card owner's moves and slot 4 from the offered move. It wires click handlers that record
 * selectedIndex and call onSelect, and it lays the slots out in a two-row grid with a hint label
 * and a close button. layoutChildren fixes each slot at 210 by 48, and onFocusGained focuses the
 * last picked slot.
 */
package app.ui;

public final class MoveReplaceMenu extends Layout {
    public int selectedIndex;
    public ButtonActor[] slots;
    public Button battleButton;

    /**
     * Slots 0-3 show the owner's slot items and slot 4 shows extraItem; clicking an enabled slot
     * records it, runs onSelect, then closes.
     */
    public MoveReplaceMenu(final UnitCard card, final short extraItem, final Runnable onSelect) {
        // Starts at 0 so that onFocusGained has a slot to focus even before any click.
        this.selectedIndex = 0;
        final Label hintLabel = new Label(Strings4.lookup(Category2.MESSAGES, 157, 39));
        // Exactly five entries, because the layout code below indexes slots 0 to 4 directly.
        this.slots = new ButtonActor[5];
        Button[] slotArray;
        for (byte index = 0; index < (slotArray = this.slots).length; ++index) {
            // Created with empty texts; the next loop sets the title, subtitle, icon and preview
            // of each slot.
            slotArray[index] = new ButtonActor("", "");
            this.slots[index].setAlignment(Alignment.RIGHT);
        }

        // Only the first empty slot stays selectable
        byte emptyEnabled = 0;

        Button[] current;
        for (byte index = 0; index < (current = this.slots).length; ++index) {
            short itemId;
            // Slot 4 is never read from the owner, only from extraItem.
            if (index == 4) {
                itemId = extraItem;
            } else {
                // getSlotItem is only ever called with indices 0 to 3.
                itemId = card.getOwner().getSlotItem(index);
            }

            // An item id of 0 marks an empty slot.
            if (itemId == 0) {
                // An empty slot shows "-" with no subtitle, icon or preview. It is disabled here,
                // and only the first empty slot is re-enabled just below.
                this.slots[index].setTitle("-");
                this.slots[index].setSubtitle("");
                this.slots[index].setEnabled(false);
                this.slots[index].getIconView().clear();
                this.slots[index].setPreview(null);
                this.slots[index].refresh();
                // The first empty slot sets emptyEnabled to 1, so later empty slots stay disabled.
                // For example, items {33, 0, 0, 45} enable slot 1 but not slot 2.
                if (emptyEnabled == 0) {
                    emptyEnabled = 1;
                    this.slots[index].setEnabled(true);
                }
            } else {
                // A filled slot is always enabled, whatever its position.
                this.slots[index].setEnabled(true);
                final MoveInfo item;
                // The move is fetched once and reused for the preview, subtitle, icon and title.
                // getMove creates a default entry for an id it has not seen.
                current[index].setPreview(ModelLoader.loadFromPart(item = MoveRegistry.getInstance().getMove(itemId), card));
                this.slots[index].setSubtitle(NameFormatter.describe(item));
                this.slots[index].refresh();
                // The icon follows the type resolved for the owner, so moves 237 and 363 show the
                // owner-specific type.
                this.slots[index].getIconView().setImage(StatusIconSet.getInstance().getIcon(item.getTypeFor(card.getOwner()).getCode()));
                this.slots[index].getIconView().setImageSize(153, 10);
                this.slots[index].setTitle(item.getName());
                this.slots[index].refresh();
            }

            // Handlers attach only to slots enabled at this point: every filled slot plus the
            // first empty one.
            if (this.slots[index].isEnabled()) {
                // The loop counter changes, so the lambda captures this per-slot copy.
                final byte clickedIndex = index;
                this.slots[index].setOnClick(() -> {
                    // Set before onSelect runs so the callback can read which slot was picked.
                    this.selectedIndex = clickedIndex;
                    // onSelect runs before close. If onSelect throws, the menu is not closed.
                    onSelect.run();
                    this.close();
                });
            }
        }

        // Slot 4 is disabled whatever it holds, even though a click handler may already be
        // attached.
        this.slots[4].setEnabled(false);
        (this.battleButton = new Button(Strings4.getText(53))).setStyleName("rbattle");
        // The close button only closes. It never calls onSelect, so selectedIndex keeps its last
        // value.
        this.battleButton.setOnClick(this::close);
        final ChildGroup horizontal = this.createSequentialGroup();
        // Columns are {0,1}, {2,3}, {4, hint}, then the button; rows put 0, 2, 4 above 1, 3 and
        // the hint/button group.
        this.setHorizontalGroup(horizontal.addGroups(new ChildGroup[]{
                this.createParallelGroup().addNodes(new Widget[]{this.slots[0], this.slots[1]}),
                this.createParallelGroup().addNodes(new Widget[]{this.slots[2], this.slots[3]}),
                this.createParallelGroup().addNodes(this.slots[4], hintLabel),
                this.wrap(this.battleButton)
        }).withSize(240));

        // Height 80 is applied both to this sequential group and to the finished vertical group.
        final ChildGroup vertical = this.createSequentialGroup().withSize(80);
        this.setVerticalGroup(vertical.addGroups(new ChildGroup[]{this.createParallelGroup().addNodes(new Widget[]{
                this.slots[0], this.slots[2], this.slots[4]
        }), this.createParallelGroup().addNodes(new Widget[]{this.slots[1], this.slots[3]}).addGroup(this.groupOf(hintLabel, this.battleButton))}).withSize(80));
    }

    @Override
    public final void layoutChildren() {
        Button[] current;
        for (int index = 0; index < (current = this.slots).length; ++index) {
            // Setting minimum, preferred and maximum to the same values pins every slot at 210 by
            // 48, whatever its text.
            this.slots[index].setMinimumSize(210, 48);
            this.slots[index].setPreferredSize(210, 48);
            this.slots[index].setMaximumSize(210, 48);
        }

        // Packing first lets the fixed 50x20 preferred size override the packed one.
        this.battleButton.packSize();
        this.battleButton.setPreferredSize(50, 20);
        // The menu packs after its children are sized, and only then does the superclass lay them
        // out.
        this.packSize();
        super.layoutChildren();
    }

    @Override
    public final void onFocusGained(GuiContext event) {
        pendingFocus = false;
        // Focus returns to the last clicked slot, or slot 0 if none was clicked.
        EventBus.focus(this.slots[this.selectedIndex]);
    }

    /** A focus that waits to be given; gaining the focus settles it. */
    public boolean pendingFocus;
}
