/*
 * Asks the client to confirm an ability level change on a target, then applies it when the
 * dialog's action runs. sendAction builds the prompt from a message template and a pricing value.
 * That value is keyed by 565 for levels below 1, 463 for level 152, and 405 otherwise, where the
 * prompt also carries an item name. The Runnable from createAction captures the target and client.
 * When run, it writes the level into the unit's abilityId, refreshes the unit's state, and
 * announces positive levels.
 */
package app.ui;

public final class LevelEffect extends FlaggedEntity implements ActionSender2 {
    /**
     * Levels below 1 take the first branch, 152 its own branch, and every other value the
     * item-name branch.
     */
    public final short level;
    public final boolean showMessage;

    public LevelEffect(short targetLevel, boolean showMsg) {
        this.level = targetLevel;
        this.showMessage = showMsg;
    }

    private void applyLevel(Unit3 unit, ActionQueue client) {
        unit.abilityId = level;
        // The refresh runs after abilityId is written, so it reflects the new level.
        client.stateOf(unit).refresh();
        if (level > 0) {
            byte slot = unit.slot;
            Category2 cat = Category2.MESSAGES;
            // The item id is level plus 210000. For example, level 5 looks up item 210005, and its
            // name follows a run of spaces in the message.
            String[] args = new String[] { unit.getName(), Strings.builder("       ").append(Strings4.itemName(level + 210000)).toString() };
            client.sendMessage(slot, Strings4.format((byte)2, cat, 15, 103, args));
        }
    }

    @Override
    public final byte getTileType() { return 89; }

    @Override
    public final void sendAction(Unit3 self, Unit3 target, boolean isObject, boolean isMultiTarget, short cell, boolean flagD, ActionQueue client, EntityFlags flags) {
        String prompt;
        Runnable action;
        if (level < 1) {
            // With showMessage set, a confirm prompt is shown and an ActionTask wrapping a
            // SuppressionAbility is queued. The method then returns early, so showDialog is never
            // reached on this path.
            if (showMessage) {
                Category2 cat = Category2.MESSAGES;
                String[] args = new String[] { target.getName() };
                prompt = Strings4.format((byte)2, cat, 14, client.pricing.costOf(565, target), args);
                action = createAction(client, target);
                client.showConfirm(prompt, "", action);
                client.pending.add(new ActionTask((byte) 0, new SuppressionAbility(target)));
                return;
            }
            Category2 cat = Category2.MESSAGES;
            String[] args = new String[] { target.getName() };
            prompt = Strings4.format((byte)2, cat, 14, client.pricing.costOf(565, target), args);
            action = createAction(client, target);
        } else if (level == 152) {
            Category2 cat = Category2.MESSAGES;
            String[] args = new String[] { target.getName() };
            prompt = Strings4.format((byte)2, cat, 14, client.pricing.costOf(463, target), args);
            action = createAction(client, target);
        } else {
            Category2 cat = Category2.MESSAGES;
            String[] args = new String[] { target.getName(), Strings4.itemName(level + 210000) };
            prompt = Strings4.format((byte)2, cat, 14, client.pricing.costOf(405, target), args);
            action = createAction(client, target);
        }
        // Every path except the showMessage one ends here, with the same action passed to the
        // dialog.
        client.showDialog(prompt, "", action);
    }

    public final Runnable createAction(ActionQueue client, Unit3 target) {
        // applyLevel receives target as its unit, so the level lands on the target, not on self.
        return () -> this.applyLevel(target, client);
    }
}
