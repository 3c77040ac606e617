/*
 * Part of the stand-in for the game's server (see LoginServer): the windows that the server fills.
 * It keeps each player's bag, spends the money of the character in play (which WorldServer keeps
 * and sends in its record) and the coins of the game corner (which SlotServer keeps), and answers:
 * - entering the game: the bag's items (ZoneUpdate, one a record) and its size (InventorySlotPacket);
 * - a chat line "/shop", "/mart" or "/customize": the window's opening packet (ServerEventPacket
 *   SHOP with the prize corner's offers and their prices in coins, then the coins that SlotServer
 *   keeps, EffectUpdate; the player's money, EffectUpdate, then the shop's stock,
 *   InventoryUpdatePacket; RemodelPacket);
 * - the prize corner's choice (message 4, the window's id and the offer counted from 1): takes the
 *   price from the coins and adds the item to the bag (ZoneUpdate with the new count, EffectUpdate
 *   with the coins left), or refuses when the coins do not reach, and opens the prize corner again
 *   (the back key's choice, one past the last offer, leaves it);
 * - the shop's purchase (message 15, the item and how many): the same, for the price times the count
 *   in money (EffectUpdate with the money left);
 * - dropping (message 35) or using (message 38) an item of the bag: the item's new count (ZoneUpdate);
 * - the editor's choice (message 41): the look of the character in play, which WorldServer keeps and lists, and the
 *   answer (ReplyPacket: accepted, which closes the editor, or refused for another character).
 * Every answer is built in the form that the client's own read code takes.
 */

import app.ui.InventoryType;
import app.ui.PacketRouter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class WindowServer implements LoginServer.Handler {
    /** The kind of ServerEventPacket that opens the shop (EventType's ordinal). */
    static final byte SHOP = 26;

    /** The shop's stock: item id and price. */
    static final short[][] STOCK = {{1, 200}, {2, 600}, {17, 1500}, {28, 3000}, {3, 100}, {4, 100}, {5, 100}, {6, 100}, {7, 100},
        {8, 100}, {9, 100}, {10, 100}, {11, 100}, {12, 100}, {13, 100}, {14, 100}, {15, 100}, {16, 100}, {18, 100}, {19, 150}};
    /** The prize corner's offers: item id and price in coins. */
    static final short[][] PRIZES = {{1, 2}, {2, 4}, {17, 10}, {28, 50}};

    /** One player's state: the bag (item id to count) and the window that waits for an answer. */
    static final class State {
        final Map<Short, Short> bag = new TreeMap<>(Map.of((short) 1, (short) 3, (short) 17, (short) 1));
        byte window;
        byte windowType = -1;
    }

    final Map<String, State> states = new ConcurrentHashMap<>();

    static int opcode(String packet) {
        return Arrays.asList(PacketRouter.PACKETS).indexOf(packet);
    }

    static ByteBuffer buffer() {
        return ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
    }

    static void send(LoginServer.Player player, String packet, ByteBuffer body) throws Exception {
        player.send(opcode(packet), Arrays.copyOf(body.array(), body.position()));
    }

    State state(LoginServer.Player player) {
        return states.computeIfAbsent(player.name, name -> new State());
    }

    /** The character that the player plays (WorldServer's), whose money the windows show and spend; null before one is chosen. */
    static WorldServer.Hero hero(LoginServer.Player player) {
        for (LoginServer.Handler handler : LoginServer.handlers) {
            if (handler instanceof WorldServer world) {
                return world.playing.get(player.name);
            }
        }
        return null;
    }

    @Override
    public void entered(LoginServer.Player player) throws Exception {
        State state = state(player);
        send(player, "InventorySlotPacket", buffer().put((byte) InventoryType.INVENTORY.index).putInt(30));
        for (Map.Entry<Short, Short> item : state.bag.entrySet()) {
            sendItem(player, item.getKey(), item.getValue());
        }
        System.out.println("windows: " + player.name + " has the bag " + state.bag);
    }

    /** One bag record: no optional fields, the item id as its id, the count, the player's own. */
    static void sendItem(LoginServer.Player player, short item, short count) throws Exception {
        ByteBuffer body = buffer().put((byte) InventoryType.INVENTORY.index);
        body.put((byte) 0).putInt(item).putShort(item).putShort(count).put((byte) 0);
        send(player, "ZoneUpdate", body);
    }

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        State state = state(player);
        switch (opcode) {
            case 8:
                return chat(player, state, message);
            case 4: {
                byte window = message.get();
                byte[] data = new byte[message.get() & 255];
                message.get(data);
                if (window != state.window || state.windowType < 0) {
                    return false;
                }
                byte type = state.windowType;
                state.windowType = -1;
                if (type == SHOP && data.length == 1 && data[0] >= 1 && data[0] <= PRIZES.length) {
                    buyPrize(player, state, PRIZES[data[0] - 1]);
                    openPrizes(player, state);
                } else {
                    System.out.println("windows: " + player.name + " closed window kind " + type + " (" + Arrays.toString(data) + ")");
                }
                return true;
            }
            case 35:
                take(player, state, (short) message.getInt(), message.getShort(), "drops");
                return true;
            case 38: {
                // Using an item (AttackPacket): the item, the entity it is used on, how many (0 keeps it), the slot and the mode.
                short item = message.getShort();
                message.getInt();
                take(player, state, item, message.getShort(), "uses");
                return true;
            }
            case 15: {
                message.get();
                short item = message.getShort();
                short count = message.getShort();
                for (short[] offer : STOCK) {
                    if (offer[0] == item) {
                        buy(player, state, offer, count);
                        return true;
                    }
                }
                System.out.println("windows: " + player.name + " buys item " + item + ", which the shop lacks");
                return true;
            }
            case 41: {
                // The editor's choice (AppearanceChangePacket): the character, the editor's mode and style, the look
                // (its flags, the mask of the slots that it sets and a short for each, as the records carry it), the body.
                int target = message.getInt();
                byte mode = message.get();
                message.get();
                int start = message.position();
                message.get();
                int end = message.position() + 2 + 2 * Integer.bitCount(message.getShort() & 0xFFFF);
                WorldServer.Hero hero = hero(player);
                boolean played = hero != null && hero.id == target;
                if (played) {
                    hero.appearance = Arrays.copyOfRange(message.array(), start, end);
                }
                System.out.println("windows: " + player.name + (played ? " gave " + hero.name + " the look " + Arrays.toString(hero.appearance)
                        : " chose a look for " + target + ", which is not the character in play") + " (editor mode " + mode + ")");
                send(player, "ReplyPacket", buffer().putInt(target).put((byte) (played ? 1 : 0)));
                return true;
            }
            default:
                return false;
        }
    }

    boolean chat(LoginServer.Player player, State state, ByteBuffer message) throws Exception {
        message.get();
        String line = LoginServer.readString(message).trim();
        ByteBuffer body = buffer();
        switch (line) {
            case "/shop":
                openPrizes(player, state);
                break;
            case "/mart":
                // The money, then the stock: money, flag 1 (the buy button takes a choice that the money pays for), gear, and each item with its price.
                sendMoney(player);
                body.put((byte) 0).put((byte) 1).put((byte) 0).put((byte) STOCK.length);
                for (short[] offer : STOCK) {
                    body.putShort(offer[0]).putShort((short) 1).putShort((short) 99).putInt(offer[1]);
                }
                send(player, "InventoryUpdatePacket", body);
                break;
            case "/customize":
                // The editor for the character in play, whose look (WorldServer keeps it) the choice replaces.
                if (hero(player) == null) {
                    System.out.println("windows: " + player.name + " asks for the editor with no character in play");
                    return true;
                }
                send(player, "RemodelPacket", body.putInt(hero(player).id));
                break;
            default:
                return false;
        }
        System.out.println("windows: " + player.name + " asked for " + line);
        return true;
    }

    /** Takes the count of the item from the bag and sends its new count (ZoneUpdate). */
    static void take(LoginServer.Player player, State state, short item, short count, String verb) throws Exception {
        Short held = state.bag.get(item);
        if (held == null) {
            System.out.println("windows: " + player.name + " " + verb + " item " + item + ", which the bag lacks");
            return;
        }
        short left = (short) Math.max(0, held - count);
        if (left == 0) {
            state.bag.remove(item);
        } else {
            state.bag.put(item, left);
        }
        sendItem(player, item, left);
        System.out.println("windows: " + player.name + " " + verb + " " + count + " of item " + item + ", bag " + state.bag);
    }

    static byte nextWindow = 1;

    static void openWindow(State state, byte type, ByteBuffer body) {
        state.window = nextWindow++;
        state.windowType = type;
        body.put(state.window).put(type);
    }

    static void buy(LoginServer.Player player, State state, short[] offer, short count) throws Exception {
        int price = offer[1] * count;
        WorldServer.Hero hero = hero(player);
        if (hero == null || price > hero.money) {
            System.out.println("windows: " + player.name + " cannot pay " + price + " for " + count + " of item " + offer[0] + (hero == null ? " with no character in play" : " with " + hero.money));
            return;
        }
        hero.money -= price;
        short held = (short) (state.bag.getOrDefault(offer[0], (short) 0) + count);
        state.bag.put(offer[0], held);
        sendItem(player, offer[0], held);
        sendMoney(player);
        System.out.println("windows: " + player.name + " bought " + count + " of item " + offer[0] + " for " + price + ", money " + hero.money + ", bag " + state.bag);
    }

    /** The game corner, which keeps the coins that the prize corner takes. */
    static SlotServer slots() {
        for (LoginServer.Handler handler : LoginServer.handlers) {
            if (handler instanceof SlotServer slots) {
                return slots;
            }
        }
        return null;
    }

    /** Opens the prize corner with its offers, then sends the coins that it shows. */
    static void openPrizes(LoginServer.Player player, State state) throws Exception {
        ByteBuffer body = buffer();
        openWindow(state, SHOP, body);
        body.putInt(0).putInt(0).put((byte) PRIZES.length);
        for (short[] offer : PRIZES) {
            body.putShort(offer[0]);
        }
        body.put((byte) PRIZES.length);
        for (short[] offer : PRIZES) {
            body.putShort(offer[1]);
        }
        send(player, "ServerEventPacket", body.put((byte) 0));
        slots().sendCoins(player);
    }

    /** Takes a prize's price from the coins and adds the item to the bag; a price above the coins is refused. */
    static void buyPrize(LoginServer.Player player, State state, short[] prize) throws Exception {
        SlotServer slots = slots();
        int coins = slots.coins(player);
        if (prize[1] > coins) {
            System.out.println("windows: " + player.name + " cannot pay " + prize[1] + " coins for item " + prize[0] + " with " + coins + ": refused");
            return;
        }
        slots.coins.put(player.name, coins - prize[1]);
        short held = (short) (state.bag.getOrDefault(prize[0], (short) 0) + 1);
        state.bag.put(prize[0], held);
        sendItem(player, prize[0], held);
        slots.sendCoins(player);
        System.out.println("windows: " + player.name + " bought item " + prize[0] + " for " + prize[1] + " coins, coins " + (coins - prize[1]) + ", bag " + state.bag);
    }

    /** The money of the character in play (EffectUpdate, flag 1); nothing before one is chosen. */
    static void sendMoney(LoginServer.Player player) throws Exception {
        WorldServer.Hero hero = hero(player);
        if (hero != null) {
            send(player, "EffectUpdate", buffer().put((byte) 1).putInt(hero.money));
        }
    }
}
