/*
 * Battle action that sets two combatants' ability ids from its two slots. It first posts a message
 * naming the user, then gives the user firstSlot and the target secondSlot. Each combatant's own
 * side is then sent a message with its name and the new ability's text. Tile type is 65.
 */
package app.ui;

public final class PlayerSwapAction extends FlaggedEntity implements ActionSender2 {
    public final short firstSlot, secondSlot;

    public PlayerSwapAction(short first, short second) {
        firstSlot = first;
        secondSlot = second;
    }

    @Override
    public final byte getTileType() {
        return (byte) 65;
    }

    @Override
    public final void sendAction(Unit3 user, Unit3 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, ActionQueue queue, EntityFlags flags) {
        // User is dereferenced here and target below without checks, so both must be non-null.
        queue.post(Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(508, user),
                new String[]{user.getName()}));
        user.abilityId = firstSlot;
        target.abilityId = secondSlot;
        // The ability text id is the slot plus 210000, so slot 12 reads text 210012. That text is
        // prefixed with seven spaces.
        queue.postTo(user.side, Strings4.format((byte) 2, Category2.MESSAGES, 15, 103,
                new String[]{user.getName(), "       " + Strings4.text(firstSlot + 210000)}));
        queue.postTo(target.side, Strings4.format((byte) 2, Category2.MESSAGES, 15, 103,
                new String[]{target.getName(), "       " + Strings4.text(secondSlot + 210000)}));
    }
}
