/*
 * Part of the stand-in for the game's server (see LoginServer): battles. It answers the chat line
 * "/battle" (ChatPacket, message 8) with a battle of the player's party (PartyServer keeps it)
 * against a wild creature: the battle (MatchState) and the request for the player's choice
 * (ReadFlagPacket). It answers each choice (BattleChoicePacket, message 50) from its own state with
 * a plain rule: a move lowers the foe's HP by its damage, then the foe's move lowers the HP of the
 * player's creature out; a switch brings in the party member (a new MatchState), and the foe
 * moves. The turn's moves go to the client as BattleEventPacket, each with the HP it leaves its
 * target at, the party record's HP as CreatureUpdatePacket, then a new request. A side at 0 HP faints and the battle ends (BattleStatePacket), as it does on run; a
 * choice that the battle does not allow is asked for again. A move whose id is a multiple of 8
 * poisons a target that has no status yet (StatusEffectsPacket, with the notice DialogPacket 8).
 * The start names the player and the foe in the battle's chat (PlayerNamePacket, NamedBattlePacket)
 * with the notice DialogPacket 6; a run has the notice 7; the end has the battle's last message
 * (BufferedScene) and then the player's rating (EloUpdatePacket): this part keeps each player's
 * battles, wins, losses and rating, which a win raises by 16 and a loss lowers by 16.
 */

import app.ui.ConstantsKeys;
import app.ui.DialogKind;
import app.ui.PacketRouter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BattleServer implements LoginServer.Handler {
    static final int CHAT = 8, CHOICE = 50;
    /** The status that a poisoning move leaves (Creature.roundPowerOfTwo's 8). */
    static final byte POISON = 8;

    /** One creature of a battle, as this part keeps it. */
    static final class Creature {
        final int id;
        final String name;
        final short species, maxHp;
        final byte level;
        final short[] moves;
        /** The stats' values that breeding passes on, five bits each from HP up (Creature.ivBits). */
        final int ivs;
        short hp;

        Creature(int id, String name, int species, int level, int maxHp, int ivs, int... moves) {
            this.id = id;
            this.ivs = ivs;
            this.name = name;
            this.species = (short) species;
            this.level = (byte) level;
            this.maxHp = this.hp = (short) maxHp;
            this.moves = new short[4];
            for (int i = 0; i < moves.length; i++) {
                this.moves[i] = (short) moves[i];
            }
            this.count = moves.length;
        }

        final int count;

        /** The damage of the move: its own strength from its id, and the level of the one that uses it. */
        int damage(short move) {
            return 1 + move % 5 + this.level / 4;
        }
    }

    /** One player's battle: the party, the creature out, the foe and the turn. */
    static final class Battle {
        final int id;
        final Creature[] party;
        final Creature foe;
        int out, turn;
        /** The status that each creature of the battle has, by its id; none is 0. */
        final Map<Integer, Byte> statuses = new ConcurrentHashMap<>();

        Battle(int id, Creature[] party, Creature foe) {
            this.id = id;
            this.party = party;
            this.foe = foe;
        }
    }

    final Map<String, Battle> battles = new ConcurrentHashMap<>();

    /** A player's battles so far and the rating they leave. */
    static final class Record {
        int battles, wins, losses;
        float rating = 500;
    }

    static final Map<String, Record> records = new ConcurrentHashMap<>();

    static Record record(String player) {
        return records.computeIfAbsent(player, name -> new Record());
    }
    int battleIds;

    static int opcode(String packet) {
        return Arrays.asList(PacketRouter.PACKETS).indexOf(packet);
    }

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        if (opcode == CHAT) {
            message.get();
            if (!LoginServer.readString(message).trim().equals("/battle")) {
                return false;
            }
            if (!this.battles.containsKey(player.name)) {
                this.start(player);
            }
            return true;
        }
        Battle battle = this.battles.get(player.name);
        if (opcode != CHOICE || battle == null) {
            return false;
        }
        message.get();
        byte kind = message.get();
        Creature out = battle.party[battle.out];
        System.out.println(player.name + ": choice of kind " + kind + " in battle " + battle.id);
        if (kind == DialogKind.KIND_3.code) {
            // Run: the battle ends at once.
            player.send(opcode("DialogPacket"), new byte[] {DialogKind.OPPOSING_NOTICE.code, 0, 0});
            this.end(player, battle);
            return true;
        }
        short value = message.getShort();
        boolean move = kind == DialogKind.VALUE_ACTION.code && value >= 0 && value < 4 && out.moves[value] != 0;
        if (!move && !(kind == DialogKind.VALUE_ONLY.code && value >= 0 && value < battle.party.length && value != battle.out && battle.party[value].hp > 0)) {
            // A choice the battle does not allow: the player chooses again.
            player.send(opcode("ReadFlagPacket"), new byte[] {(byte) 0x80});
            return true;
        }
        // The turn's moves, each with the HP it leaves its target at (BattleEventPacket).
        ByteBuffer turn = buffer();
        turn.put((byte) 0);
        if (move) {
            battle.foe.hp = (short) Math.max(0, battle.foe.hp - out.damage(out.moves[value]));
            writeMove(turn, out, out.moves[value], battle.foe);
        } else {
            // The new creature out comes in with the battle's new state.
            battle.out = value;
            this.send(player, battle, false);
        }
        battle.turn++;
        Creature own = battle.party[battle.out];
        if (battle.foe.hp > 0) {
            // The foe uses its moves in turn.
            short foeMove = battle.foe.moves[battle.turn % battle.foe.count];
            own.hp = (short) Math.max(0, own.hp - battle.foe.damage(foeMove));
            writeMove(turn, battle.foe, foeMove, own);
        }
        player.send(opcode("BattleEventPacket"), bytes(turn));
        if (battle.foe.hp > 0 && battle.foe.moves[battle.turn % battle.foe.count] % 8 == 0 && own.hp > 0 && battle.statuses.putIfAbsent(own.id, POISON) == null) {
            // The place of the creature out (the player's side 0, slot 0) and the status it takes there.
            player.send(opcode("StatusEffectsPacket"), bytes(buffer().putShort((short) own.id).put((byte) 1).put((byte) 1).put((byte) 0).put(POISON)));
            player.send(opcode("DialogPacket"), new byte[] {DialogKind.UNIT_NOTICE.code, 0, 0});
            System.out.println(player.name + ": " + own.name + " is poisoned in battle " + battle.id);
        }
        // The player's creature out keeps its HP in its party record too.
        player.send(opcode("CreatureUpdatePacket"), bytes(buffer().putInt(own.id).putInt(8).putShort(own.hp)));
        if (battle.foe.hp == 0 || own.hp == 0) {
            this.end(player, battle);
        } else {
            player.send(opcode("ReadFlagPacket"), new byte[] {(byte) 0x80});
        }
        return true;
    }

    /** One move of the turn (an AttackEffect) that sets its target's HP (instruction 6). */
    static void writeMove(ByteBuffer turn, Creature user, short move, Creature target) {
        turn.put(0, (byte) (turn.get(0) + 1));
        turn.putInt(user.id).putShort(move).put((byte) 1);
        turn.putInt(target.id).putShort((short) 0).put((byte) 1).put((byte) 6).put((byte) 0).putShort(target.hp);
    }

    void start(LoginServer.Player player) throws Exception {
        // The player's party (PartyServer), which the client holds since it entered the game; the
        // client works out the most HP of its creatures from their records (DamageCalculator): with
        // no species data and no stats that is 10.
        Battle battle = new Battle(++this.battleIds, Arrays.stream(PartyServer.state(player.name).party).filter(creature -> creature != null).toArray(Creature[]::new),
                new Creature(201, "Pidge", 16, 5, 22, 0, 10, 16));
        this.battles.put(player.name, battle);
        System.out.println(player.name + ": battle " + battle.id + " starts");
        this.send(player, battle, false);
        // The battle's chat names the player and the foe; the notice names the player's side and the foe out.
        player.send(opcode("PlayerNamePacket"), bytes(putName(buffer().putInt(battle.id), player.name)));
        player.send(opcode("NamedBattlePacket"), bytes(putName(buffer().putInt(battle.id), battle.foe.name)));
        player.send(opcode("DialogPacket"), new byte[] {DialogKind.SIDE_NOTICE.code, 0, 0});
        player.send(opcode("ReadFlagPacket"), new byte[] {(byte) 0x80});
    }

    static ByteBuffer putName(ByteBuffer buffer, String name) {
        putString(buffer, name);
        return buffer;
    }

    /** The battle as it stands, and with request the ask for the player's next choice. */
    void send(LoginServer.Player player, Battle battle, boolean request) throws Exception {
        ByteBuffer match = buffer();
        // Two sides, the player's first; the SPECIAL format (one creature out a side), a contest
        // battle, on grass; the battle's id, no weather, the phase of turns, not closed, no options.
        match.put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 7).put((byte) 1).put((byte) 0);
        match.putInt(battle.id).putShort((short) 0).put((byte) 3).put((byte) 0).put((byte) 0).putInt(0);
        // The phase's countdown: not paused, none running.
        match.put((byte) 0).put((byte) 0);
        writeSide(match, battle.party, battle.out);
        writeSide(match, new Creature[] {battle.foe}, 0);
        // The contest's heat, a byte that is skipped, and its phase.
        match.put((byte) 0).put((byte) 0).put((byte) 0);
        player.send(opcode("MatchState"), bytes(match));
        if (request) {
            player.send(opcode("ReadFlagPacket"), new byte[] {(byte) 0x80});
        }
    }

    void end(LoginServer.Player player, Battle battle) throws Exception {
        this.battles.remove(player.name);
        Record record = record(player.name);
        record.battles++;
        if (battle.foe.hp == 0) {
            record.wins++;
            record.rating += 16;
        } else if (battle.party[battle.out].hp == 0) {
            record.losses++;
            record.rating -= 16;
        }
        System.out.println(player.name + ": battle " + battle.id + " ends; " + record.wins + " won, " + record.losses + " lost of " + record.battles + ", rating " + record.rating);
        player.send(opcode("BufferedScene"), new byte[0]);
        ByteBuffer end = buffer();
        // The side it is told to, no effects either way, no points, no weather, no terrain, no loot.
        end.put((byte) 0).put((byte) 0).put((byte) 0).putInt(battle.turn).putInt(0).put((byte) 0).put((byte) 0);
        player.send(opcode("BattleStatePacket"), bytes(end));
        // The rating on the stand-in's one ladder (code 0, level 0): no place, no flags, then the wins and losses.
        player.send(opcode("EloUpdatePacket"), bytes(buffer().putInt(battle.id).put((byte) 0).put((byte) 0).putFloat(record.rating)
                .putShort((short) -1).put((byte) 0).putInt(record.wins).putInt(record.losses)));
    }

    /** A wild side's participant, its party's records and the creature it has out. */
    static void writeSide(ByteBuffer buffer, Creature[] party, int out) {
        buffer.put((byte) 1).put((byte) party.length);
        // No flags block; one member, with its party.
        buffer.putShort((short) 0).put((byte) 1).put((byte) party.length);
        for (int i = 0; i < party.length; i++) {
            Creature creature = party[i];
            buffer.put((byte) 0).put((byte) i).put((byte) 1);
            buffer.putInt(creature.id).putShort(creature.species).put(creature.level);
            putString(buffer, creature.name);
            buffer.put((byte) 2).put((byte) 0).putShort(creature.maxHp).putShort(creature.maxHp).putShort(creature.hp);
            buffer.put((byte) 0).put((byte) 0).put((byte) -1).put((byte) 0);
            buffer.put((byte) 1).putShort((short) -1);
            for (short move : creature.moves) {
                buffer.putShort(move);
            }
        }
        Creature creature = party[out];
        buffer.putInt(creature.id).put((byte) 0).put((byte) out).putShort(creature.species).put((byte) 0);
        putString(buffer, creature.name);
        buffer.put(creature.level).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) -1);
        // No optional fields, no stat stages, then the contest's appeal, jam, condition and score.
        buffer.putInt(0).putInt(0).put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) 0);
    }

    /** A creature's record in its team and slot, as the client reads a creature (RecordDecoder.readUnit). */
    static void writeCreature(ByteBuffer buffer, Creature creature, ConstantsKeys team, short slot) {
        buffer.putInt(creature.id).put((byte) 0).putInt(creature.maxHp).putInt(0).put((byte) team.ordinal());
        buffer.putShort(slot).putShort(creature.species).putInt(0).putInt(0);
        putString(buffer, "");
        putString(buffer, creature.name);
        buffer.put((byte) 0).put((byte) 0).put(creature.level).putShort(creature.hp).putShort((short) 0).putInt(0).put((byte) 0).putShort((short) 0);
        for (short move : creature.moves) {
            buffer.putShort(move);
        }
        buffer.put(new byte[4 + 8 + 6 + 5 + 1 + 5]).putInt(creature.ivs).put((byte) 0).putLong(0).put((byte) 0).putInt(0).putShort((short) 0);
        // No held item, no shiny state, no types.
        buffer.put((byte) -1).put((byte) -1).put((byte) 0);
    }

    static void putString(ByteBuffer buffer, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.putShort((short) bytes.length).put(bytes);
    }

    static ByteBuffer buffer() {
        return ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
    }

    static byte[] bytes(ByteBuffer buffer) {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }
}
