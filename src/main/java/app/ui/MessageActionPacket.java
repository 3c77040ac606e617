/*
 * Action sender for tile type 0x3a whose mode byte picks one message to send through the queue.
 * Modes 0 to 3 look up a key for the target and format it with the target's name. Mode 0 also
 * queues a FlagToggle set to true, and mode 3 queues one set to false. Mode 4 formats a message
 * from fixed ids only. Mode 5 clears the flag and sends a message built from both names.
 */
package app.ui;

public final class MessageActionPacket extends FlaggedEntity implements ActionSender2 {
    public final byte mode;

    public MessageActionPacket(byte mode) {
        this.mode = mode;
    }

    @Override
    public byte getTileType() {
        return 0x3a;
    }

    @Override
    public void sendAction(Unit3 actor, Unit3 target, boolean sameTeam, boolean allied,
                           short skillIndex, boolean meleeReach, ActionQueue queue, EntityFlags flags) {

        final int subKey;
        final String text;

        switch (mode) {
            case 0: {
                // The flag effect is queued before the message is formatted and sent.
                queue.effects.add(new FlagToggle(target, true));

                subKey = queue.lookup.indexOf(785, target);

                final String name = target.getName();
                final Category2 idSet = Category2.MESSAGES;
                text = Strings4.format((byte) 2, idSet, 14, subKey, name);
                break;
            }

            case 1:
                subKey = queue.lookup.indexOf(788, target);

                final String name0 = target.getName();
                final Category2 idSet0 = Category2.MESSAGES;
                text = Strings4.format((byte) 2, idSet0, 14, subKey, name0);
                break;

            case 2:
                subKey = queue.lookup.indexOf(791, target);

                final String name1 = target.getName();
                final Category2 idSet1 = Category2.MESSAGES;
                text = Strings4.format((byte) 2, idSet1, 14, subKey, name1);
                break;

            case 3:
                queue.effects.add(new FlagToggle(target, false));

                subKey = queue.lookup.indexOf(794, target);

                final String name2 = target.getName();
                final Category2 idSet2 = Category2.MESSAGES;
                text = Strings4.format((byte) 2, idSet2, 14, subKey, name2);
                break;

            case 4:
                final Category2 idSet3 = Category2.MESSAGES;
                text = Strings4.format((byte) 2, idSet3, 15, 123);
                break;

            case 5:
                // Mode 5 sends its own message and returns, so it skips the shared send at the
                // end.
                queue.effects.add(new FlagToggle(target, false));

                final String[] args = new String[]{actor.getName(), target.getName()};

                queue.sendMessage(Strings4.formatById(16807039, args));

                return;

            // A mode below 0 or above 5 queues no effect and sends no message.
            default: return;
        }

        final String message = text;

        queue.sendMessage(message);
    }
}
