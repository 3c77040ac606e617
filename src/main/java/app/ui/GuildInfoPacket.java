/*
 * Decodes the guild packet into a ResourceSlots in read, and installs it as the session's guild
 * state in handle.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The player's guild, which GameSession.guildState holds and no other packet reads: a byte, 1 when
 * a guild follows; its record (RecordDecoder.readInfoBlock); then its members, each its player id,
 * its rank (GuildPermission's index), a byte of flags (1 online, 2 officer) and its appearance. Its
 * form is the stand-in's choice, as are the ids in WorldMessages.
 */
public final class GuildInfoPacket extends NetworkTask {
    public ResourceSlots guild;

    public GuildInfoPacket(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override
    public final void read() {
        // Any first byte other than 1 leaves guild null; handle then stores null, which clears the
        // session's guild.
        if (this.buffer.get() != 1) {
            return;
        }
        this.guild = new ResourceSlots(this.readInfoBlock());
        // A count of 0 or less reads no members.
        for (int count = this.readVarInt(); count > 0; count--) {
            SlotHandle member = new SlotHandle();
            // The id and the slot index both take the player id. Members are stored by id, so a
            // repeated id replaces the earlier entry.
            member.id = member.slotIndex = this.buffer.getInt();
            // fromIndex throws for a rank byte outside the enum's range.
            member.key = GuildPermission.fromIndex(this.buffer.get());
            byte flags = this.buffer.get();
            member.online = (flags & 1) != 0;
            member.officer = (flags & 2) != 0;
            member.appearance = this.readAppearance();
            this.guild.slots.put(member.id, member);
        }
    }

    @Override
    public final void handle() {
        this.getGameState().guildState = this.guild;
    }
}
