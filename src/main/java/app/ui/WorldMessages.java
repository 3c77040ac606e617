package app.ui;

/**
 * The ids of the messages that choose a character and enter the world, which no file of the first
 * commit gives; the stand-in server reads them here too. The server's messages take their opcode
 * from their place in PacketRouter.PACKETS.
 */
public final class WorldMessages {
    /** The client's choice of a character, by its id (SessionRequest). */
    public static final int CHOOSE_CHARACTER = 21;
    /** The server's list of the account's characters (CharacterListPacket). */
    public static final String CHARACTER_LIST = "CharacterListPacket";
    /** The server's answer to a choice: the player and the map it stands on (WorldEntryPacket). */
    public static final String WORLD_ENTRY = "WorldEntryPacket";

    /** The opcode of a server's message, by its packet's name. */
    public static int opcode(String packet) {
        return java.util.Arrays.asList(PacketRouter.PACKETS).indexOf(packet);
    }
}
