/*
 * Part of the stand-in for the game's server (see LoginServer): the guilds. Every character leads a
 * guild of its own, with two more members, and the stand-in keeps each member's rank. It answers:
 * - the choice of a character (SessionRequest, the id in WorldMessages), which it only watches and
 *   leaves to WorldServer: the character's guild (GuildInfoPacket: the guild's record as
 *   RecordDecoder.readInfoBlock reads it, then its members);
 * - a member's new rank (message 132, StatusChangeRequest: the member's id and the rank's index):
 *   the rank, and the member's officer flag (GuildMembershipFlag), which ranks from the one that
 *   may kick (GuildPermission.KICK, 3) up hold; a member the guild lacks is refused;
 * - a kick (message 169, IdPacket: the member's id): the member leaves the guild, and the client
 *   takes it out of its slots (GuildRequestAccept: the guild's id, then the member's); the leader
 *   or a member the guild lacks is refused.
 * Every answer is built in the form that the client's own read code takes.
 */

import app.ui.OutgoingPacket;
import app.ui.WorldMessages;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GuildServer implements LoginServer.Handler {
    /** The ranks (GuildPermission's indexes): the lowest, the first that may kick, and the leader. */
    static final byte LOWEST = 0, KICK = 3, LEADER = 5;

    /** A member: its name, its rank and whether it is in the game now. */
    static final class Member {
        final String name;
        byte rank;
        final boolean online;

        Member(String name, byte rank, boolean online) {
            this.name = name;
            this.rank = rank;
            this.online = online;
        }

        boolean officer() {
            return rank >= KICK;
        }
    }

    /** The guild of each character, by the character's id: its members by their ids. */
    final Map<Integer, Map<Integer, Member>> guilds = new ConcurrentHashMap<>();
    /** The character each player plays, by account. */
    final Map<String, Integer> playing = new ConcurrentHashMap<>();
    final long created = System.currentTimeMillis() / 1000;

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        if (opcode == WorldMessages.CHOOSE_CHARACTER) {
            int id = message.getInt();
            WorldServer world = (WorldServer) LoginServer.handlers.stream().filter(h -> h instanceof WorldServer).findFirst().orElseThrow();
            WorldServer.Hero hero = WorldServer.find(world.characters(player.name), id);
            if (hero != null) {
                playing.put(player.name, id);
                sendGuild(player, id, guilds.computeIfAbsent(id, leader -> {
                    Map<Integer, Member> members = new LinkedHashMap<>();
                    members.put(leader, new Member(hero.name, LEADER, true));
                    members.put(2001, new Member("Misty", LOWEST, true));
                    members.put(2002, new Member("Brock", KICK, false));
                    return members;
                }));
            }
            return false;
        }
        if (opcode == 169 && playing.containsKey(player.name)) {
            int memberId = message.getInt(), leader = playing.get(player.name);
            Map<Integer, Member> guild = guilds.get(leader);
            Member member = memberId == leader ? null : guild.remove(memberId);
            System.out.println("guild: " + player.name + " kicks member " + memberId + (member == null ? ", refused" : " (" + member.name + "), members " + names(guild)));
            if (member != null) {
                WindowServer.send(player, "GuildRequestAccept", WindowServer.buffer().putInt(leader).putInt(memberId));
            }
            return true;
        }
        if (opcode != 132 || !playing.containsKey(player.name)) {
            return false;
        }
        int memberId = message.getInt();
        byte rank = message.get();
        Map<Integer, Member> guild = guilds.get(playing.get(player.name));
        Member member = guild.get(memberId);
        if (member == null || rank < 0 || rank >= LEADER) {
            System.out.println("guild: " + player.name + " gives member " + memberId + " rank " + rank + ", refused");
            return true;
        }
        member.rank = rank;
        WindowServer.send(player, "GuildMembershipFlag", WindowServer.buffer().putInt(memberId).put((byte) (member.officer() ? 1 : 0)));
        System.out.println("guild: " + player.name + " gives " + member.name + " rank " + rank + (member.officer() ? " (officer)" : "") + ", members " + names(guild));
        return true;
    }

    /** The guild: its id, name, title, leader, message, founding time, the ranks' masks, no disbanding, six default rank names, then its members. */
    void sendGuild(LoginServer.Player player, int leader, Map<Integer, Member> members) throws Exception {
        ByteBuffer body = WindowServer.buffer().put((byte) 1).putInt(leader);
        OutgoingPacket.writeString(members.get(leader).name + "'s guild", body);
        OutgoingPacket.writeString("", body);
        body.putInt(leader);
        OutgoingPacket.writeString("Welcome to the stand-in's guild.", body);
        // The masks of the ranks INVITE, KICK, CHAT, BANK and PROMOTE: what each may do (1, 2 and 4).
        body.putInt((int) created).putShort((short) 7).putShort((short) 3).putShort((short) 1).putShort((short) 1).putShort((short) 0);
        body.putInt(0).put((byte) 6);
        for (int i = 0; i < 6; i++) {
            OutgoingPacket.writeString("", body);
        }
        body.put((byte) members.size());
        for (Map.Entry<Integer, Member> entry : members.entrySet()) {
            Member member = entry.getValue();
            body.putInt(entry.getKey()).put(member.rank).put((byte) ((member.online ? 1 : 0) | (member.officer() ? 2 : 0)));
            // The appearance: the name, no kind, size or flags, and four empty slots.
            OutgoingPacket.writeString(member.name, body);
            body.put((byte) 0).putInt(0).put((byte) 0).putLong(-1L);
        }
        WindowServer.send(player, "GuildInfoPacket", body);
        System.out.println("guild: " + player.name + " is in " + members.get(leader).name + "'s guild, members " + names(members));
    }

    static String names(Map<Integer, Member> members) {
        StringBuilder names = new StringBuilder();
        for (Member member : members.values()) {
            names.append(names.length() == 0 ? "" : ", ").append(member.name).append(" (rank ").append(member.rank).append(member.online ? ", online)" : ")");
        }
        return names.toString();
    }
}
