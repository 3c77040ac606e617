/*
 * Sends one formatted message per action, chosen by the kind byte fixed at construction. Kinds 0
 * to 4 each look up a registry index from a fixed number and a unit, then send text built from
 * that index with the unit's display name as the sole argument. Kinds 0 to 2 use the previous
 * unit, while kinds 3 and 4 use the next one. Kind 4 also queues a PacketSender for the next unit.
 * Any other kind sends nothing.
 */
package app.ui;

public final class MessageKindHandler extends FlaggedEntity implements ActionSender2
{
    public final byte kind;

    public MessageKindHandler(byte type)
    {
        kind = type;
    }

    @Override
    public final byte getTileType()
    {
        return 48;
    }

    @Override
    public final void sendAction(Unit3 prev,
                           Unit3 next,
                           boolean f,
                           boolean f2,
                           short reactionDepth,
                           boolean f3,
                           ActionQueue ct,
                           EntityFlags context)
    {
        // Every case passes (byte) 2, Category2.MESSAGES and 14 to format, and they differ only in
        // the lookup number and which unit is used.
        switch(kind)
        {
            case 0:
                ct.send(Strings4.format(
                        (byte) 2,
                        Category2.MESSAGES,
                        14,
                        ct.registry.findIndex(703, prev),
                        new String[] { prev.getDisplayName() }));
                break;

            case 1:
                ct.send(Strings4.format(
                        (byte) 2,
                        Category2.MESSAGES,
                        14,
                        ct.registry.findIndex(715, prev),
                        new String[] { prev.getDisplayName() }));
                break;

            case 2:
                ct.send(Strings4.format(
                        (byte) 2,
                        Category2.MESSAGES,
                        14,
                        ct.registry.findIndex(718, prev),
                        new String[] { prev.getDisplayName() }));
                break;

            // From here on the next unit, not the previous one, supplies both the lookup and the
            // name.
            case 3:
                ct.send(Strings4.format
                        ((byte) 2, Category2.MESSAGES,
                                14,
                                ct.registry.findIndex(712, next),
                                new String[] { next.getDisplayName() }));
                break;

            case 4:
                ct.send(Strings4.format
                        ((byte) 2, Category2.MESSAGES,
                                14,
                                ct.registry.findIndex(706, next),
                                new String[] { next.getDisplayName() }));
                // Added after the message is sent, so the queue sees the message before this
                // sender is pending.
                ct.pending.add(new PacketSender(ct, next, (byte) 0));
                break;

            // Unknown kinds return without sending anything.
            default:
                return;
        }
    }
}
