/*
 * Lists the server's UI event kinds in wire order and builds a static table from ordinal to kind,
 * so that a received byte code looks up its kind.
 */
package app.ui;

/**
 * The kind of a server UI event (ServerEventPacket). The server sends the ordinal as one byte, and
 * ServerEventPacket and NameplateGui switch on ordinals, so the order of the constants is the wire
 * format. The names follow what each kind opens; MESSAGE_n kinds show a plain message box.
 * CLIENT_ONLY is never sent: the client raises it for its own messages.
 */
public enum EventType {
    MESSAGE_0, MESSAGE_1, MESSAGE_2, MESSAGE_3, MESSAGE_4, MESSAGE_5, MESSAGE_6, MESSAGE_7, MESSAGE_8,
    PARTY_SELECT, MESSAGE_10, MESSAGE_11, BATTLE_PARTY_SELECT, MESSAGE_13, MESSAGE_14, BRAILLE_TEXT,
    BATTLE_DIALOG, PROMPT, DIALOG, NOTICE, CHAT, DAYCARE_SELECT, BREED_WINDOW, ITEM_TARGET, MENU_WINDOW,
    LIST_WINDOW, SHOP, TEXT_INPUT, UNIT_INFO, PANEL_WINDOW, USE_ITEM, MESSAGE_31, MOVE_TUTOR,
    COMPOSED_TEXT, MESSAGE_34, MESSAGE_35, MESSAGE_36, RECORD_TEXT, REPLACE_38, REPLACE_39, ROUTE_40,
    ROUTE_41, ROUTE_42, NDS_SHOW_AT, NDS_HIDE, MESSAGE_45, MESSAGE_46, MESSAGE_47, CLOSE, CLIENT_ONLY;

    /** The kinds by wire code, the ordinal. */
    public static final IntMap table = new IntMap();

    static {
        // The table is filled once, at class load; a code past the last ordinal finds no entry.
        for (EventType type : values()) {
            table.put(type.ordinal(), type);
        }
    }
}
