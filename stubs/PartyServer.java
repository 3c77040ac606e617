/*
 * Part of the stand-in for the game's server (see LoginServer): the player's creatures. It keeps each
 * player's party (six slots, which BattleServer fights with) and box (one page of sixty slots), and
 * answers:
 * - entering the game: the party and the box (GroupPlacementPacket, the box announced);
 * - the chat line "/box": the storage (BooleanFlagPacket 1), and "/breed": the breeding window
 *   (ServerEventPacket BREED_WINDOW);
 * - a move (message 7, pairs of team and slot): swaps what the two slots hold and sends each moved
 *   creature's new team and slot (CreatureUpdatePacket, flag 0x40); a move that would leave the
 *   party empty, or that names no creature or a slot outside the teams, is refused;
 * - the breeding window's two parents (message 115, their ids): the offspring they would have
 *   (RouteData): the first parent's species, each stat's value from either parent, the natures of
 *   both and the first parent's moves; two party members that are the same or unknown have none;
 * - the breeding window's choice (message 4, its id and the parents' party slots): the offspring
 *   joins the party, or the box when the party is full (PacketMessage); an empty choice cancels.
 * Every answer is built in the form that the client's own read code takes.
 */

import app.ui.ConstantsKeys;
import app.ui.PacketRouter;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class PartyServer implements LoginServer.Handler {
    static final int CHAT = 8, ACTION = 4, MOVE = 7, BREED_PREVIEW = 115;
    /** The kind of ServerEventPacket that opens the breeding window (EventType's ordinal). */
    static final byte BREED_WINDOW = 22;

    /** One player's creatures: the party, the box, and the breeding window open, or 0. */
    static final class State {
        final BattleServer.Creature[] party = new BattleServer.Creature[ConstantsKeys.PARTY.capacity];
        final BattleServer.Creature[] box = new BattleServer.Creature[60];
        byte breedWindow;

        BattleServer.Creature[] team(int code) {
            return code == ConstantsKeys.PARTY.ordinal() ? party : code == ConstantsKeys.PC.ordinal() ? box : null;
        }
    }

    static final Map<String, State> states = new ConcurrentHashMap<>();
    static byte nextWindow = 100;
    static int nextId = 300;
    final Random random = new Random();

    /** The player's creatures: three in the party and two in the box to start with. */
    static State state(String player) {
        return states.computeIfAbsent(player, name -> {
            State state = new State();
            state.party[0] = new BattleServer.Creature(101, "Sprout", 1, 8, 10, 0x3DEF7BDE, 33, 45, 22);
            state.party[1] = new BattleServer.Creature(102, "Ember", 4, 8, 10, 0x1CE739CE, 10, 52);
            state.party[2] = new BattleServer.Creature(103, "Ripple", 7, 8, 10, 0x294A5294, 33, 55);
            state.box[0] = new BattleServer.Creature(104, "Pebble", 74, 6, 10, 0x0C6318C6, 33, 111);
            state.box[1] = new BattleServer.Creature(105, "Spark", 25, 9, 10, 0x3FFFFFFF, 84, 45);
            return state;
        });
    }

    static int opcode(String packet) {
        return Arrays.asList(PacketRouter.PACKETS).indexOf(packet);
    }

    @Override
    public void entered(LoginServer.Player player) throws Exception {
        State state = state(player.name);
        sendTeam(player, state.party, ConstantsKeys.PARTY, 0);
        sendTeam(player, state.box, ConstantsKeys.PC, 1);
        System.out.println("party: " + player.name + " has " + describe(state));
    }

    /** A team's creatures (GroupPlacementPacket): its code, its flags (1 announces it), then the records. */
    static void sendTeam(LoginServer.Player player, BattleServer.Creature[] team, ConstantsKeys kind, int flags) throws Exception {
        ByteBuffer body = BattleServer.buffer().put((byte) kind.ordinal()).put((byte) flags);
        body.put((byte) Arrays.stream(team).filter(creature -> creature != null).count());
        for (short slot = 0; slot < team.length; slot++) {
            if (team[slot] != null) {
                BattleServer.writeCreature(body, team[slot], kind, slot);
            }
        }
        player.send(opcode("GroupPlacementPacket"), BattleServer.bytes(body));
    }

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        State state = state(player.name);
        switch (opcode) {
            case CHAT: {
                message.get();
                String line = LoginServer.readString(message).trim();
                if (line.equals("/box")) {
                    player.send(opcode("BooleanFlagPacket"), new byte[] {1});
                } else if (line.equals("/breed")) {
                    state.breedWindow = nextWindow++;
                    // The window, its kind, the two ints of its kind's fields (unused) and no attributes.
                    player.send(opcode("ServerEventPacket"), BattleServer.bytes(BattleServer.buffer().put(state.breedWindow).put(BREED_WINDOW).putLong(0).put((byte) 0)));
                } else {
                    return false;
                }
                System.out.println("party: " + player.name + " asked for " + line);
                return true;
            }
            case MOVE:
                move(player, state, message);
                return true;
            case BREED_PREVIEW:
                preview(player, state, message.getInt(), message.getInt());
                return true;
            case ACTION: {
                byte window = message.get();
                if (window != state.breedWindow || state.breedWindow == 0) {
                    return false;
                }
                state.breedWindow = 0;
                byte[] data = new byte[message.get() & 255];
                message.get(data);
                if (data.length == 2) {
                    breed(player, state, data[0], data[1]);
                } else {
                    System.out.println("party: " + player.name + " closed the breeding window");
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** Swaps the slots of each pair, all or none, and tells the client where each moved creature is now. */
    void move(LoginServer.Player player, State state, ByteBuffer message) throws Exception {
        int pairs = message.get();
        int[][] moves = new int[pairs][];
        BattleServer.Creature[] party = state.party.clone();
        BattleServer.Creature[] box = state.box.clone();
        State after = new State();
        System.arraycopy(party, 0, after.party, 0, party.length);
        System.arraycopy(box, 0, after.box, 0, box.length);
        for (int i = 0; i < pairs; i++) {
            int[] move = moves[i] = new int[] {message.get(), message.getShort(), message.get(), message.getShort()};
            BattleServer.Creature[] from = after.team(move[0]), to = after.team(move[2]);
            if (from == null || to == null || move[1] < 0 || move[1] >= from.length || move[3] < 0 || move[3] >= to.length || from[move[1]] == null) {
                System.out.println("party: " + player.name + " moves " + Arrays.toString(move) + ", which names no creature of the party or the box");
                return;
            }
            BattleServer.Creature moved = from[move[1]];
            from[move[1]] = to[move[3]];
            to[move[3]] = moved;
        }
        if (Arrays.stream(after.party).allMatch(creature -> creature == null)) {
            System.out.println("party: " + player.name + " cannot leave the party empty");
            return;
        }
        System.arraycopy(after.party, 0, state.party, 0, party.length);
        System.arraycopy(after.box, 0, state.box, 0, box.length);
        for (int code : new int[] {ConstantsKeys.PARTY.ordinal(), ConstantsKeys.PC.ordinal()}) {
            BattleServer.Creature[] now = state.team(code), before = code == ConstantsKeys.PARTY.ordinal() ? party : box;
            for (short slot = 0; slot < now.length; slot++) {
                if (now[slot] != null && now[slot] != before[slot]) {
                    ByteBuffer body = BattleServer.buffer().putInt(now[slot].id).putInt(0x40).put((byte) code).putShort(slot);
                    player.send(opcode("CreatureUpdatePacket"), BattleServer.bytes(body));
                }
            }
        }
        System.out.println("party: " + player.name + " moved, now " + describe(state));
    }

    static BattleServer.Creature find(BattleServer.Creature[] team, int id) {
        for (BattleServer.Creature creature : team) {
            if (creature != null && creature.id == id) {
                return creature;
            }
        }
        return null;
    }

    /** The offspring of two party members: the parents' ids, then whether they have one and what it would be. */
    void preview(LoginServer.Player player, State state, int first, int second) throws Exception {
        BattleServer.Creature mother = find(state.party, first), father = find(state.party, second);
        ByteBuffer body = BattleServer.buffer().putInt(first).putInt(second);
        if (mother == null || father == null || mother == father) {
            player.send(opcode("RouteData"), BattleServer.bytes(body.put((byte) 0)));
            System.out.println("party: " + player.name + " asks for the offspring of " + first + " and " + second + ": none");
            return;
        }
        // The species, no ball; then each stat (HP to special defense, the two hidden ones empty):
        // not marked, no item, and its value from either parent at 50%.
        body.put((byte) 1).putShort(mother.species).put((byte) -1).put((byte) 8);
        for (int stat = 0; stat < 8; stat++) {
            body.put((byte) 0).putShort((short) 0).put((byte) (stat < 6 ? 2 : 0));
            for (BattleServer.Creature parent : stat < 6 ? new BattleServer.Creature[] {mother, father} : new BattleServer.Creature[0]) {
                body.put((byte) (parent.ivs >> stat * 5 & 31)).putFloat(50).putInt(0);
            }
        }
        // The natures of both parents (from their experience, 0), the first parent's moves, none
        // learnt by breeding; the offspring is the player's own, with no flags.
        body.put((byte) 2).put((byte) 0).put((byte) 0);
        body.put((byte) mother.count);
        for (int i = 0; i < mother.count; i++) {
            body.putShort(mother.moves[i]);
        }
        body.put(new byte[mother.count]).put((byte) 0).put((byte) 0);
        player.send(opcode("RouteData"), BattleServer.bytes(body));
        System.out.println("party: " + player.name + " asks for the offspring of " + mother.name + " and " + father.name);
    }

    /** The parents, by their party slots, have an offspring, which takes the first free slot of the party, then of the box. */
    void breed(LoginServer.Player player, State state, int first, int second) throws Exception {
        BattleServer.Creature mother = first >= 0 && first < state.party.length ? state.party[first] : null;
        BattleServer.Creature father = second >= 0 && second < state.party.length ? state.party[second] : null;
        if (mother == null || father == null || mother == father) {
            System.out.println("party: " + player.name + " breeds slots " + first + " and " + second + ", which hold no pair");
            return;
        }
        int ivs = 0;
        for (int stat = 0; stat < 6; stat++) {
            ivs |= ((this.random.nextBoolean() ? mother : father).ivs >> stat * 5 & 31) << stat * 5;
        }
        int[] moves = new int[mother.count];
        for (int i = 0; i < moves.length; i++) {
            moves[i] = mother.moves[i];
        }
        BattleServer.Creature egg = new BattleServer.Creature(++nextId, "Egg", mother.species, 1, 10, ivs, moves);
        ConstantsKeys kind = ConstantsKeys.PARTY;
        BattleServer.Creature[] team = state.party;
        int slot = Arrays.asList(team).indexOf(null);
        if (slot < 0) {
            kind = ConstantsKeys.PC;
            team = state.box;
            slot = Arrays.asList(team).indexOf(null);
        }
        if (slot < 0) {
            System.out.println("party: " + player.name + " has no room for the offspring of " + mother.name + " and " + father.name);
            return;
        }
        team[slot] = egg;
        ByteBuffer body = BattleServer.buffer();
        BattleServer.writeCreature(body, egg, kind, (short) slot);
        player.send(opcode("PacketMessage"), BattleServer.bytes(body));
        System.out.println("party: " + player.name + " bred " + mother.name + " and " + father.name + ", now " + describe(state));
    }

    static String describe(State state) {
        return "party " + names(state.party) + ", box " + names(state.box);
    }

    static String names(BattleServer.Creature[] team) {
        StringBuilder names = new StringBuilder("[");
        for (int slot = 0; slot < team.length; slot++) {
            if (team[slot] != null) {
                names.append(names.length() > 1 ? ", " : "").append(slot).append(' ').append(team[slot].name).append(" (").append(team[slot].id).append(')');
            }
        }
        return names.append(']').toString();
    }
}
