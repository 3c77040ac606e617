/*
 * Maps an opcode byte to a packet class by name and builds it by reflection. The new object is a
 * NetworkTask that is constructed with the connection and buffer and then reads the rest of the
 * frame itself. Every failure along the way is logged and turned into null, so a caller only has
 * to check for null. The mapping depends entirely on the order of PACKETS.
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns a frame from the game server into its packet. The frame's first byte is the opcode, the
 * index of the packet class in PACKETS; the packet then reads its fields from the rest.
 */
public final class PacketRouter {
    public static final Logger LOG = LoggerFactory.getLogger(PacketRouter.class);
    public static final String[] PACKETS = {
        "BattleEventPacket", "BattleSetupPacket", "BattleStatePacket", "BoolPacket", "BooleanFlagPacket",
        "BufferedScene", "ByteSettingChunk", "CacheStatusPacket", "ChannelStatePacket", "CharacterListPacket",
        "ChatServerPacket", "ChunkDataPacket", "CreatureUpdatePacket", "DialogPacket", "DialogStatePacket",
        "EffectUpdate", "EloUpdatePacket", "EntityPacket", "EntityStateMessage",
        "EntityStatePacket", "EntityStatePacket2", "EntityStateReader", "EntityUpdate",
        "EntryListPacket", "EntryListPacket2", "EntryListReader", "GridSyncPacket",
        "GroupPlacementPacket", "GuildInfoPacket", "GuildMembershipFlag", "GuildRequestAccept", "InputEventPacket",
        "InventorySlotPacket", "InventoryUpdatePacket", "ItemEffectPacket", "ItemSetUpdate",
        "ItemStatePacket", "ItemUpdatePacket2", "KeyBindingsTask", "LinkedObjectUpdate",
        "ListingsPacket", "MapDataReader", "MarketListingPacket", "MatchState", "MessagePacket",
        "MessageScreen", "MetricsRecord", "NameUpdatePacket", "NamedBattlePacket",
        "NotificationPacket", "ObjectStatsData", "ObjectTextData", "ObjectUpdatePacket",
        "OpenFieldRequest", "PacketMessage", "ParameterPacket", "PartyUpdatePacket",
        "PlacementPacket", "PlayerNamePacket", "ReadFlagPacket", "RecordListData", "RecordsTask",
        "RemodelPacket", "ReplyPacket", "ResponseMessage", "ResultPopup", "RgbPacket",
        "RoomDataPacket", "RoomJoinReader", "RouteData", "ScriptCommand", "SelectMonsterPacket",
        "SelectionPacket", "ServerEventPacket", "ServerMessage", "SetSlotPacket", "ShortAttributeRecord",
        "ShortBoolArrayChunk", "ShortDataReader", "ShortFlagPacket", "SlotChangePacket",
        "SlotPriceUpdate", "SlotSelectPacket", "StateSyncPacket", "StateToggle", "StateUpdate",
        "StateUpdatePacket", "StatusEffectsPacket", "StatusPacket2", "StyleRecord",
        "SyncGroupReader", "TextPacket", "TileDataReader", "TileUpdatePacket", "TimedEventPacket",
        "ToggleFlagPacket", "ToggleMessage", "ToggleSettings", "TradeReply", "TripleShortPacket",
        "TypeChangePacket", "UpdateMessage", "ValuePacket", "VisibilityUpdatePacket", "WorldEntryPacket",
        "ZoneFlagsPacket", "ZoneListPacket", "ZoneUpdate"
    };

    /**
     * Gives null for an unknown opcode or a body the packet cannot read; with log set, the
     * opcode and the packet are logged.
     */
    public static NetworkTask route(ByteBuffer buffer, CompressedConnection connection, boolean log) {
        // The mask reads the byte as 0..255. After it, the buffer sits at the first body byte,
        // where the packet starts reading.
        int opcode = buffer.get() & 0xFF;
        // Any opcode at or past PACKETS.length has no class.
        if (opcode >= PACKETS.length) {
            LOG.warn("Unknown opcode " + opcode + " from " + connection);
            return null;
        }
        NetworkTask task;
        try {
            // The name is resolved in app.ui, so each listed class needs a public constructor
            // taking (CompressedConnection, ByteBuffer) and must be a NetworkTask. Inserting or
            // removing a name shifts the opcode of every later entry.
            task = (NetworkTask) Class.forName("app.ui." + PACKETS[opcode])
                    .getConstructor(CompressedConnection.class, ByteBuffer.class).newInstance(connection, buffer);
            // read runs only after construction succeeds; a failure in either step, such as a bad
            // cast or a buffer underflow, is caught below.
            task.read();
        } catch (ReflectiveOperationException | RuntimeException e) {
            LOG.warn("Unreadable packet " + PACKETS[opcode] + " from " + connection, e);
            return null;
        }
        // Only packets that were read in full are logged here.
        if (log) {
            LOG.info(opcode + " " + task);
        }
        return task;
    }
}
