/*
 * Looks up a display name in the shared names table under a 32-bit key packed from group, kind and
 * id, and falls back to "kind:id" text when the table holds nothing under that key.
 */
package app.ui;

import java.util.HashMap;

/**
 * Names a thing of a game (a reward's group) by its kind and id, as a reward's text shows it. The
 * game data that holds these names does not ship, so the table starts empty and an unnamed thing
 * reads as its kind and id.
 */
public final class LabelFormatter {
    public static final LabelFormatter instance = new LabelFormatter();
    public final HashMap<Integer, String> names = new HashMap<>();

    public String format(byte group, byte kind, short id) {
        // The masks keep sign bits out of the key: group 1, kind 2, id 3 pack to 0x01020003. The
        // fallback below prints the signed values, so a kind byte of 0xFF reads as -1.
        String name = this.names.get((group & 0xFF) << 24 | (kind & 0xFF) << 16 | id & 0xFFFF);
        return name != null ? name : kind + ":" + id;
    }
}
