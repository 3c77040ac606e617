/*
 * Network task that reads a guild member id and an officer flag, then updates that member in the
 * local guild roster. read must run before handle, which uses the two fields. The member's flag is
 * set, its appearance stamped with the current Unix second, and the roster marked dirty. A text
 * chosen by the change is then sent as a guild system message and shown as info. Nothing happens
 * without a roster or a known member.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Updates the officer flag of a guild member.
 */
public final class GuildMembershipFlag extends NetworkTask {

    public int guildId;

    public boolean officer;

    public GuildMembershipFlag(CompressedConnection connection, ByteBuffer data) {
        super(connection, data);
    }

    @Override
    public final void read() {
        guildId = buffer.getInt();
        // Only a byte of exactly 1 means officer; 0, 2 or any other value means not.
        officer = readByte() == 1;
    }

    @Override
    public final void handle() {
        ResourceSlots roster;
        if ((roster = getGameState().guildState) == null) {
            return;
        }
        SlotHandle member;
        if ((member = roster.getHandle(guildId)) == null) {
            return;
        }
        // Proceeds when the flag changes, or whenever the new flag is true. A repeated grant is
        // therefore handled again, while a repeated removal is ignored.
        if (member.officer != officer
                || officer) {
            int id;

            if (officer) {
                id = 2604;
            } else {
                id = 2605;
            }

            // Tracing the text id: false to true gives 2604, true to false gives 2605, and true to
            // true starts at 2604 and is replaced by 2623.
            if (officer && member.officer) {
                id = 2623;
            }

            member.officer = officer;

            member.appearance.updatedAt = (int) (System.currentTimeMillis() / 1000L);
            roster.dirty = true;

            // Announce the change unless it concerns the local player or an ignored member.
            Card card;
            // Without a local player card, the update is kept but nothing is announced. For the
            // local player's own id it stops before any message. The ignore list only suppresses
            // the info popup, because the system message is sent first.
            if ((card = GameClient.registry.player) != null) {
                if (guildId == card.id) {
                    return;
                }
                getGameState().sendSystemMessage(Strings4.formatText(id, member.appearance.label), MessageType.GUILD);
                SocialLists lists = getGameState().social;
                int memberId = guildId;
                if (lists.ignored.contains(memberId)) {
                    return;
                }
                getGameState().showInfo(Strings4.formatText(id, member.appearance.label));
            }
        }
    }
}
