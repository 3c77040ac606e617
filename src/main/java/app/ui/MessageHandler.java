/*
 * Entity whose action rewrites a target's state code to the stored byte, clears its owner, queues
 * an entry for its side and slot, and sends a formatted message naming it before refreshing its
 * panel.
 */
package app.ui;

public final class MessageHandler extends FlaggedEntity implements ActionSender2 {

    public final byte code;

    public MessageHandler(byte code) {
        this.code = code;
    }

    @Override
    public final byte getTileType() {
        return 79;
    }

    @Override
    public final void sendAction(Unit3 sender, Unit3 target, boolean flagA, boolean flagB, short value, boolean flagC, ActionQueue queue, EntityFlags flags) {
        byte type = this.code;
        target.ownerId = -1;
        target.state.code = type;
        ActionEntry entry = new ActionEntry(target, ActionTarget.of(target.side, target.slot));
        queue.entries.add(entry);
        // The indexer maps the target under 222, and that index plus the display name fill the
        // message template.
        int index = queue.indexer.indexFor(222, target);
        String name = target.getDisplayName();
        queue.send(Strings4.format((byte) 2, Category2.MESSAGES, 14, index, new String[]{name}));
        // Both type overrides are reset before the target is tracked and flushed.
        target.secondRange = target.firstRange = RangeKind.NONE;
        queue.getPanel(target).refresh();
    }
}
