/*
 * Part of the stand-in for the game's server (see LoginServer): the game corner. It keeps each
 * player's coins, which the prize corner (WindowServer) spends, and answers:
 * - the chat line "/slots": the player's coins (EffectUpdate, its coins bit alone), then the slot
 *   machine (SlotChangePacket SLOTS); "/flip": the flip game (SlotChangePacket FLIP);
 * - a spin (message 11, PointRequestPacket: SLOTS, the stake 1 to 3): takes the stake from the coins,
 *   stops each reel at random (RgbPacket, the three stops) and pays what the lines that the stake
 *   plays score (ScoreTables, the table the machine scores with); a stake above the coins is
 *   refused: the coins are sent again and the machine closes (SlotChangePacket NONE);
 * - leaving (the same message with action -1): logs the coins that the player leaves with.
 * Every answer is built in the form that the client's own read code takes.
 */

import app.ui.ScoreTables;
import app.ui.SlotMode;
import app.ui.WorldMessages;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class SlotServer implements LoginServer.Handler {
    static final int CHAT = 8, POINT_REQUEST = 11;
    /** The EffectUpdate bit whose short is the player's coins. */
    static final byte COINS = 0b100;

    /** Each player's coins; a new player has five. */
    final Map<String, Integer> coins = new ConcurrentHashMap<>();
    final Random random = new Random();

    int coins(LoginServer.Player player) {
        return coins.computeIfAbsent(player.name, name -> 5);
    }

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        if (opcode == CHAT) {
            message.get();
            String line = LoginServer.readString(message).trim();
            if (line.equals("/slots")) {
                sendCoins(player);
                open(player, SlotMode.SLOTS);
            } else if (line.equals("/flip")) {
                open(player, SlotMode.FLIP);
            } else {
                return false;
            }
            System.out.println("slots: " + player.name + " asked for " + line + " with " + coins(player) + " coins");
            return true;
        }
        if (opcode != POINT_REQUEST) {
            return false;
        }
        SlotMode mode = SlotMode.VALUES[message.get()];
        byte action = message.get();
        short amount = message.getShort();
        if (mode != SlotMode.SLOTS || action < 0) {
            System.out.println("slots: " + player.name + " leaves the " + mode + " game (" + action + ", " + amount + ") with " + coins(player) + " coins");
        } else if (action > coins(player) || action > 3) {
            System.out.println("slots: " + player.name + " stakes " + action + " with " + coins(player) + " coins: refused");
            sendCoins(player);
            open(player, SlotMode.NONE);
        } else {
            spin(player, action);
        }
        return true;
    }

    /** Stops each reel at random, and pays what the lines of the stake score. */
    void spin(LoginServer.Player player, int stake) throws Exception {
        byte[] stops = new byte[3];
        byte[][] seen = new byte[3][3];
        for (int reel = 0; reel < 3; reel++) {
            byte[] symbols = ScoreTables.patterns[reel];
            stops[reel] = (byte) random.nextInt(symbols.length);
            for (int row = 0; row < 3; row++) {
                seen[row][reel] = symbols[(stops[reel] + row - 1 + symbols.length) % symbols.length];
            }
        }
        // The middle line; two coins add the top and bottom lines, three the diagonals.
        int win = ScoreTables.scoreTriplet(seen[1][0], seen[1][1], seen[1][2]);
        if (stake > 1) {
            win += ScoreTables.scoreTriplet(seen[0][0], seen[0][1], seen[0][2]) + ScoreTables.scoreTriplet(seen[2][0], seen[2][1], seen[2][2]);
        }
        if (stake > 2) {
            win += ScoreTables.scoreTriplet(seen[0][0], seen[1][1], seen[2][2]) + ScoreTables.scoreTriplet(seen[2][0], seen[1][1], seen[0][2]);
        }
        int left = Math.min(9999, coins(player) - stake + win);
        coins.put(player.name, left);
        player.send(WorldMessages.opcode("RgbPacket"), stops);
        System.out.println("slots: " + player.name + " stakes " + stake + ", the reels stop at " + java.util.Arrays.toString(stops) + ", wins " + win + ", has " + left + " coins");
    }

    void sendCoins(LoginServer.Player player) throws Exception {
        player.send(WorldMessages.opcode("EffectUpdate"), BattleServer.bytes(BattleServer.buffer().put(COINS).putShort((short) coins(player))));
    }

    /** The slot machine's packet: the mode, then the index that the flip game starts with. */
    static void open(LoginServer.Player player, SlotMode mode) throws Exception {
        player.send(WorldMessages.opcode("SlotChangePacket"), BattleServer.bytes(BattleServer.buffer().put(mode.code).putInt(0)));
    }
}
