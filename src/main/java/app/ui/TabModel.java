/*
 * Builds a popup for one item and one unit. For each of four move indices it reads the move id
 * from the unit's owner, labels the cell and enables it or not, and wires a click that reports the
 * item, slot, unit id and move index to the owner's onItemUsed. The owner also gets onClose, from
 * both the return button and the B key. handleInput keeps selected within a two-by-two grid and
 * passes A to the selected cell's activate actions.
 */
package app.ui;

/**
 * The popup of an item that is used on one of a creature's moves: a cell for each of the four
 * moves, of which a click or A uses the item on that move. An empty move slot shows "-" and is
 * disabled; B or the return button closes the popup.
 */
public final class TabModel extends Layout {
    public final SlotCallback owner;
    public final Label titleLabel;
    public final ScreenTabControl[] cells = new ScreenTabControl[4];
    public final TextButton returnButton;
    /** The cell that keys act on; pointing at a cell selects it. */
    public int selected;

    public TabModel(final SlotCallback owner, final Item2 item, final int slot, final UnitCard unit) {
        this.owner = owner;
        this.setStyle("tm-learn-inner-panel");
        this.titleLabel = new Label(Strings4.get(item.nameId));
        for (byte i = 0; i < this.cells.length; i++) {
            // The lambda needs an effectively final copy of the loop index, so move holds this
            // cell's index for its click.
            final byte move = i;
            final short moveId = unit.getOwner().getMove(i);
            final ScreenTabControl cell = this.cells[i] = new ScreenTabControl(this, i);
            cell.setStyle("item-move-dialog-button");
            if (moveId == 0) {
                cell.setText("-");
                cell.setEnabled(false);
            } else {
                cell.setText(MoveRegistry.getInstance().getMove(moveId).getName());
                // Each click carries the values captured for its own cell, so it reports that
                // cell's move index; a disabled cell gets no click action at all.
                cell.setOnClick(() -> owner.onItemUsed(item.itemId, slot, unit.id, (short) 1, move));
            }
        }
        this.returnButton = new TextButton(Strings4.get(53), 96, 30);
        this.returnButton.setStyle("battle-button-return");
        this.returnButton.setOnClick(owner::onClose);
        // Two rows of two cells, the return button below them.
        this.setHorizontalGroup(this.createRow().build(
                this.createCell().withItems(this.cells[0], this.cells[1]),
                this.createCell().withItems(this.cells[2], this.cells[3]),
                this.createCell().withItems(this.returnButton)));
        this.setVerticalGroup(this.createCell().build(
                this.createRow().withItems(this.cells[0], this.cells[1]),
                this.createRow().withItems(this.cells[2], this.cells[3]),
                this.createRow().withItems(this.returnButton)));
    }

    @Override
    public boolean handleInput(final KeyEvent event) {
        if (KeyUtil.isKeyType(event.type) && event.isPressed()) {
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A)) {
                // A on a disabled cell, such as an empty move, does nothing; otherwise it runs the
                // selected cell's activate actions.
                if (this.cells[this.selected].enabled) {
                    ArrayUtil.runAll(this.cells[this.selected].action.onActivate);
                }
            } else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
                this.owner.onClose();
            } else {
                // The cells lie two to a row: left and right move within a row, up and down
                // between the rows.
                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT) && this.selected % 2 == 0) {
                    this.selected++;
                } else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT) && this.selected % 2 == 1) {
                    this.selected--;
                } else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN) && this.selected < 2) {
                    this.selected += 2;
                } else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP) && this.selected >= 2) {
                    this.selected -= 2;
                }
                // Runs after any other pressed key, even one that moved nothing, so the selected
                // cell gets the focus again each time.
                EventBus.focus(this.cells[this.selected]);
            }
            // Every pressed key is used up here; only other events reach the superclass.
            return true;
        }
        return super.handleInput(event);
    }
}
