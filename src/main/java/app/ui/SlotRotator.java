/*
 * An animated action that rotates one side's unit slots by one place, left when forward is true
 * and right otherwise. It then renumbers each unit's slot, tells the battle screen about the focus
 * change and refreshes the slot panels.
 */
package app.ui;

public final class SlotRotator extends Action
{
    public final ActionQueue owner;
    public final boolean forward;
    public final ItemMessage slot;
    
    @Override
    public final void rotate() {
        final ActionQueue dispatcher = this.owner;
        // The message's itemIndex picks which row of state.slots is rotated, and the row must be
        // non-empty because an end entry is read before copying.
        final byte side = this.slot.itemIndex;
        final boolean direction = this.forward;
        final BattleState state = dispatcher.state;
        if (direction) {
            // rotate the side's slots left by one place
            final Unit3[] currentRotation = state.slots[side];
            final int length = currentRotation.length;
            final Unit3 first = currentRotation[0];
            final int last = length - 1;
            // arraycopy handles the overlapping ranges, so [A,B,C] becomes [B,C,A] here and
            // [C,A,B] in the other branch.
            System.arraycopy(currentRotation, 1, currentRotation, 0, last);
            currentRotation[last] = first;
        }
        else {
            // rotate the side's slots right by one place
            final Unit3[] currentRotation = state.slots[side];
            final int length = currentRotation.length;
            final int last = length - 1;
            final Unit3 lastEntry = currentRotation[last];
            System.arraycopy(currentRotation, 0, currentRotation, 1, last);
            currentRotation[0] = lastEntry;
        }
        final Unit3[] rotated = state.slots[side];
        // Each non-null unit gets its new index as its slot and is refreshed, so [B,C,A] gives B
        // slot 0, C slot 1 and A slot 2; null entries are skipped but keep their place.
        for (int n = 0; n < rotated.length; ++n) {
            final Unit3 characterFile;
            if ((characterFile = rotated[n]) != null) {
                characterFile.slot = (byte)n;
                characterFile.refresh();
            }
        }
        final BattleScreen battleScreen;
        if ((battleScreen = GameClient.clientHolder.battleScreen) != null) {
            // The first argument is true when the rotated side equals the state's own side id.
            battleScreen.onFocusChanged(side == state.getSideId(), direction);
        }
        // Panels are updated after refreshSlots by reading the rotated row again. A panel is shown
        // with its status icon only for a non-null, non-empty unit, and is hidden otherwise.
        dispatcher.refreshSlots(false);
        final Unit3[] currentRotation2 = dispatcher.state.slots[side];
        for (int n2 = 0; n2 < currentRotation2.length; ++n2) {
            final BattleUnitPanel panel = dispatcher.panelAt(side, (byte)n2);
            final Unit3 file;
            if ((file = currentRotation2[n2]) != null && !file.isEmpty()) {
                panel.setVisible(true);
                panel.updateStatusIcon(currentRotation2[n2]);
            }
            else {
                panel.setVisible(false);
            }
        }
    }
    
    @Override
    public final boolean isAnimated() {
        return true;
    }
    
    @Override
    public final int getLayer() {
        return 7;
    }
    
    public SlotRotator(final ItemMessage slot, final ActionQueue owner, final boolean forward) {
        this.slot = slot;
        this.owner = owner;
        this.forward = forward;
    }
}
