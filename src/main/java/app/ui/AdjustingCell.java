/*
 * Adjusts one trait cell of a group, then prices the whole group in items and updates the group's
 * label and buttons. The cost is the sum of the absolute differences between each cell's value and
 * the creature's current EV for that trait. That sum is divided by the group's divisor and rounded
 * up, then compared with how many of the group's item the current screen's bag holds. If the cost
 * exceeds that count, the base adjustment is called again with the earlier value before the cost
 * is computed again. The buttons then either allow free movement within 0 to 31 or only movement
 * back toward the creature's EVs.
 */
package app.ui;

public final class AdjustingCell extends ValueAdjusterState {

    public final CellGroup owner;

    public AdjustingCell(CellGroup owner, Levelled settings) {
        super(settings);
        this.owner = owner;
    }

    @Override
    public final void adjust(int delta) {
        // Holds the value from before the base adjustment; it is passed back to super.adjust below
        // when the new cost exceeds the bag count.
        int value = this.value;

        super.adjust(delta);
        CellGroup m = owner;

        Creature playerCreature = m.placement;
        // Snapshot of the creature's current EVs, indexed by trait index; each cell's distance
        // from this snapshot is what costs items.
        byte[] EvOf = new byte[Group.TRAITS.length];
        for (int i = 0, traitsLength = Group.TRAITS.length; i < traitsLength; i++) {
            Group trait = Group.TRAITS[i];
            EvOf[i] = playerCreature.getEvOf(trait);
        }

        Group[] array;
        int BASE = 0;
        for (int i = 0, traitsLength = (array = Group.TRAITS).length; i < traitsLength; i++) {
            Group traitCellIdx = array[i];
            int dif = (byte) m.cells[traitCellIdx.index].value - EvOf[traitCellIdx.index];
            BASE += Math.abs(dif);
        }

        // The double cast makes the division round up rather than floor: differences of 3 and 2
        // give BASE 5, and with divisor 4, 5 / 4 = 1.25 becomes cost 2.
        int cost = (int) Math.ceil((double) BASE / m.divisor);

        m = owner;
        GameSession gameSession = GameClient.gameHandle;
        Table playerInventory = gameSession.getItemBag(gameSession.currentScreen);
        int count = playerInventory.countOf(m.info.getSlot());

        // Only a strictly greater cost triggers the second call; a cost equal to the count is
        // accepted.
        if (cost > count) {
            super.adjust(value);
        }

        // The cost is computed again after the possible second adjustment, so the label and button
        // states reflect the cell's final value.
        m = owner;
        playerCreature = m.placement;
        byte[] cells = new byte[Group.TRAITS.length];
        for (int i = 0, traitsLength = Group.TRAITS.length; i < traitsLength; i++) {
            Group cell = Group.TRAITS[i];
            cells[i] = playerCreature.getEvOf(cell);
        }

        BASE = 0;
        for (int i = 0, traitsLength = (array = Group.TRAITS).length; i < traitsLength; i++) {
            Group traitCellIdx = array[i];
            int dif = (byte) m.cells[traitCellIdx.index].value - cells[traitCellIdx.index];
            BASE += Math.abs(dif);
        }

        cost = (int) Math.ceil((double) BASE / m.divisor);
        // Message 5638 is filled with the item's name and the recomputed cost.
        m.label.setText(Strings4.format(5638, new String[]{m.info.getName(), String.valueOf(cost)}));
        Group trait;
        EditableSpinner cell;

        gameSession = GameClient.gameHandle;
        playerInventory = gameSession.getItemBag(gameSession.currentScreen);
        count = playerInventory.countOf(m.info.getSlot());

        // Only a cost strictly below the count lets every cell move freely; a cost equal to the
        // count falls into the else branch.
        if (cost < count) {
            ValueAdjusterState[] allCells = m.cells;
            for (int i = 0, cellsLength = allCells.length; i < cellsLength; i++) {
                ValueAdjusterState adjustable = allCells[i];
                cell = adjustable;
                int cellValue = adjustable.value;

                boolean canDecrease = cellValue > 0;
                cell.decButton.setEnabled(canDecrease);

                // Every cell here is bounded to 0 through 31.
                boolean canIncrease = cellValue < 31;
                cell.incButton.setEnabled(canIncrease);
            }
        } else {
            // In this branch each cell may only step back toward the creature's stored EV, which
            // can only lower BASE; a cell equal to it is locked both ways.
            playerCreature = m.placement;
            cells = new byte[Group.TRAITS.length];
            for (int i = 0, traitsLength = Group.TRAITS.length; i < traitsLength; i++) {
                Group traitEntry = Group.TRAITS[i];
                cells[i] = playerCreature.getEvOf(traitEntry);
            }
            for (int i = 0, traitsLength = (array = Group.TRAITS).length; i < traitsLength; i++) {
                trait = array[i];
                ValueAdjusterState adjustable = m.cells[trait.index];
                cell = adjustable;
                byte playerEV = cells[trait.index];
                int cellValue = adjustable.value;
                if (cellValue > playerEV) {
                    cell.decButton.setEnabled(true);
                    cell.incButton.setEnabled(false);
                } else if (cellValue < playerEV) {
                    cell.decButton.setEnabled(false);
                    cell.incButton.setEnabled(true);
                } else {
                    cell.decButton.setEnabled(false);
                    cell.incButton.setEnabled(false);
                }
            }
        }

        // This cell's own buttons are finally set by range alone, whatever the loops above set for
        // it.
        value = this.value;
        incButton.setEnabled(value < 31);
        decButton.setEnabled(value > 0);
    }
}
