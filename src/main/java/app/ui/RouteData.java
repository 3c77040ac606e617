/*
 * Reads a result packet and passes every field on to showBreedResult. read() always takes two int
 * coordinates and a flag byte. Only when that byte is 1 does it go on to read a stage id, a mode,
 * a list of channel states with their sort keys, a list of route kinds, paired id and weight
 * lists, a rank and a flags byte. handle() copies the fields into locals and calls the HUD's guild
 * window, doing nothing if the HUD or that window is missing.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RouteData extends NetworkTask {

    public int[] coords;
    public boolean hasExtra;
    public short stageId;

    public byte mode;

    public byte flags;

    public ChannelState[] entries;

    public RouteKind[] kinds;

    public short[] ids;

    public byte[] weights;

    public byte rank;

    /**
     * These are the values left when the packet has no extra part: zero stage id, mode and flags,
     * null lists and rank 2. kinds is also left null.
     */
    public RouteData(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
        stageId = 0;
        mode = 0;
        flags = 0;
        entries = null;
        ids = null;
        weights = null;
        rank = 2;
    }

    @Override
    public final void read() {
        coords = new int[]{
                buffer.getInt(), buffer.getInt()
        };
        // Any byte other than 1, including 2, counts as false.
        hasExtra = readUnsignedByte() == 1;
        if (hasExtra) {
            stageId = buffer.getShort();
            mode = buffer.get();
            // Each list length is a single byte read through readUnsignedByte().
            entries = new ChannelState[readUnsignedByte()];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = new ChannelState();
                entries[i].dirty = readUnsignedByte() == 1;
                entries[i].flags = buffer.getShort();
                int j = readUnsignedByte();
                for (int k = 0; k < j; k++) {
                    // Java evaluates arguments left to right, so each item's wire order is byte,
                    // float, int, which is 9 bytes per item.
                    entries[i].items.add(new SortKey(
                            buffer.get(), buffer.getFloat(), buffer.getInt()
                    ));
                }
            }
            kinds = new RouteKind[readUnsignedByte()];
            for (int i = 0; i < kinds.length; i++) {
                // Each kind is decoded from one code byte by RouteKind.fromCode.
                kinds[i] = RouteKind.fromCode(buffer.get());
            }
            ids = new short[readUnsignedByte()];
            // All ids come first and all weights after them, not in alternating pairs. With 3
            // entries the wire holds 3 shorts and then 3 bytes, and weights[i] belongs to ids[i].
            weights = new byte[ids.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = buffer.getShort();
            }
            for (int i = 0; i < ids.length; i++) {
                weights[i] = buffer.get();
            }
            rank = buffer.get();
            flags = buffer.get();
        }
    }

    @Override
    public final void handle() {
        GameSession session = getGameState();
        int[] arr = coords;
        boolean bool = hasExtra;
        short i = stageId;
        byte b2 = mode;
        ChannelState[] states = entries;
        RouteKind[] kinds0 = kinds;
        short[] shorts = ids;
        byte[] bytes = weights;
        byte b3 = rank;
        byte b4 = flags;
        // The session is cast to GameContext to reach its dialogs.
        GameHud hud = ((GameContext) session).dialogs.hudScreen;
        if (hud != null) {
            BreedWindow breed = hud.guildWindow;
            if (breed != null) {
                breed.showBreedResult(arr, bool, i, b2, states, kinds0, shorts, bytes, b3, b4);
            }
        }
    }
}
