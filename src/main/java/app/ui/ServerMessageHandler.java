/*
 * Turns a server event, identified by kind and id, into queued messages and tasks. sendAction
 * looks up the move for id, then acts by kind. Kind 0 picks a text key by id and formats a
 * two-name message. Kind 1 shows a message, queues a Scene task for six ids, sets user2's state
 * and queues a PartyJoinTask. Kind 2 shows a single message. Other kinds do nothing.
 */
package app.ui;

public final class ServerMessageHandler extends EffectBase {
    public final byte kind;
    public final short id;

    public ServerMessageHandler(byte kind, short id, short priority) {
        super(priority);
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final byte getTileType() {
        return 24;
    }

    @Override
    public final void sendAction(Unit3 user1, Unit3 user2, boolean arg1, boolean arg2, short arg3, boolean arg4,
            ActionQueue queue, EntityFlags ef) {
        // Looked up for every kind; kinds 1 and 2 fall back to an empty name when no move is
        // found.
        MoveInfo item = MoveRegistry.getInstance().getMove(id);
        switch (kind) {
            case 0 -> {
                int key;
                // found selects the single-target text lookup
                boolean found = false;
                switch (id) {
                    case 128:
                        key = 817;
                        break;
                    case 250:
                        key = 824;
                        found = true;
                        break;
                    case 83:
                        key = 827;
                        found = true;
                        break;
                    case 35:
                        key = 810;
                        break;
                    case 463:
                        key = 830;
                        found = true;
                        break;
                    case 328:
                        key = 833;
                        found = true;
                        break;
                    default:
                        key = 803;
                        break;
                }
                // Example: id 250 gives key 824 and the single-user keyFor; id 128 gives 817 and
                // keyForPair with both users; any unlisted id uses 803 through keyForPair.
                key = found ? queue.textKeys.keyFor(key, user2) : queue.textKeys.keyForPair(key, user2, user1);
                // The second name is the localized move name only for id 1003, which takes the
                // default key 803; otherwise it is user1's name.
                String msg =
                        Strings4.format((byte) 2, Category2.MESSAGES, 14, key,
                                new String[]{user2.getName(),
                                        id == 1003 ? Strings4.localize(item.nameKey) : user1.getName()});
                queue.showMessage(msg);
            }
            case 1 -> {
                int key2 = queue.textKeys.keyFor(372, user2);
                queue.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14, key2,
                        new String[]{user2.getName(), item == null ? "" : Strings4.localize(item.nameKey)}));

                switch (id) {
                    // Only these six ids queue an ActionTask wrapping a Scene from user1 aimed at
                    // user2; other ids go straight to the state change.
                    case 35 -> queue.tasks.add(new ActionTask((byte) 0, new Scene(user1).withTarget(user2)));
                    case 83 -> queue.tasks.add(new ActionTask((byte) 0, new Scene(user1).withTarget(user2)));
                    case 128 -> queue.tasks.add(new ActionTask((byte) 0, new Scene(user1).withTarget(user2)));
                    case 250 -> queue.tasks.add(new ActionTask((byte) 0, new Scene(user1).withTarget(user2)));
                    case 328 -> queue.tasks.add(new ActionTask((byte) 0, new Scene(user1).withTarget(user2)));
                    case 463 -> queue.tasks.add(new ActionTask((byte) 0, new Scene(user1).withTarget(user2)));
                    default -> {
                    }
                }
                // context is inherited, not declared here; the join task is queued after the
                // message and any scene task, using user2's slot from the queue.
                user2.setState(context);
                queue.tasks.add(new PartyJoinTask(user2, queue.slotOf(user2)));
            }
            case 2 -> {
                int key3 = queue.textKeys.keyFor(375, user2);
                queue.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14, key3,
                        new String[]{user2.getName(), item == null ? "" : Strings4.localize(item.nameKey)}));
            }
            default -> {
            }
        }
    }
}
