/*
 * Maps zone ids to their entries in one public HashMap.
 */
package app.ui;

import java.util.HashMap;

/** The zones the server listed (ZoneListPacket), by id. */
public final class ZoneTable {
    public final HashMap<Integer, ZoneEntry> map = new HashMap<>();
}
