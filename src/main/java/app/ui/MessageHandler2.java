/*
 * Entity of tile type 29 whose sendAction queues a message chosen by its RangeKind.
 */
package app.ui;

public final class MessageHandler2 extends FlaggedEntity implements ActionSender2 {
    public final RangeKind kind;

    public MessageHandler2(RangeKind kind) {
        this.kind = kind;
    }

    @Override
    public final byte getTileType() {
        return 29;
    }

    @Override
    public final void sendAction(Unit3 unit, Unit3 unusedUnit,
                                  boolean bl1, boolean bl2,
                                  short x, boolean bl3,
                                  ActionQueue actionQueue,
                                  EntityFlags context) {
        // Only ordinals 10 and 13 queue anything, messages 114 and 115 of group 15 in MESSAGES.
        // Every other kind sends nothing.
        switch (this.kind.ordinal()) {
            case 10: {
                actionQueue.enqueue(Strings4.lookup(Category2.MESSAGES, 15, 114));
                break;
            }
            case 13: {
                actionQueue.enqueue(Strings4.lookup(Category2.MESSAGES, 15, 115));
            }
        }
    }
}
