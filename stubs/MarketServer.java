/*
 * Part of the stand-in for the game's server (see LoginServer): the market. It keeps the market's
 * item listings, each with its seller (two of them the player's own from the start), and answers:
 * - the market's search (message 155, MarketSearchPacket): the page of the tab that it asks for
 *   (MarketListingPacket): on the creature tab the creatures listed (one of Misty's), on the item
 *   tab the listings that match its item and highest price, on the tab of the player's own listings
 *   those of the player, followed by the player's records of the market (RecordsTask): a record for
 *   each take-back, with the item and the count that came back;
 * - the own listings' take-back (message 158, MarketOrdersPacket, the listings' ids): each of the
 *   player's listings leaves the market and its items go back to the player's bag (WindowServer's,
 *   ZoneUpdate), then the own listings' page again; another's listing is refused.
 * Every answer is built in the form that the client's own read code takes.
 */

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MarketServer implements LoginServer.Handler {
    /** The tabs of the market (TargetType's codes). */
    static final byte ITEMS = 1, OWN = 2;

    /** A listing of the market: its id, who sells it, the item, the price and how many, or the creature. */
    record Listing(int id, String seller, short item, int price, int quantity, BattleServer.Creature creature) {
        Listing(int id, String seller, short item, int price, int quantity) {
            this(id, seller, item, price, quantity, null);
        }
    }

    final List<Listing> listings = new CopyOnWriteArrayList<>(List.of(
            new Listing(1, "Gary", (short) 1, 150, 5), new Listing(2, "Gary", (short) 2, 550, 2),
            new Listing(3, "Misty", (short) 17, 1200, 3), new Listing(4, "Brock", (short) 28, 2800, 1),
            new Listing(5, "Misty", (short) 0, 4000, 1, new BattleServer.Creature(201, "Bubbles", 7, 12, 14, 0x294A5294, 33, 55))));
    /** Each player's records of the market: the take-backs, as item and count. */
    final Map<String, List<short[]>> records = new ConcurrentHashMap<>();
    /** The accounts that have been given their own listings. */
    final Set<String> sellers = ConcurrentHashMap.newKeySet();
    int nextId = 100;

    @Override
    public synchronized void entered(LoginServer.Player player) {
        if (sellers.add(player.name)) {
            listings.add(new Listing(nextId++, player.name, (short) 2, 700, 1));
            listings.add(new Listing(nextId++, player.name, (short) 17, 1500, 2));
        }
    }

    @Override
    public boolean handle(LoginServer.Player player, int opcode, ByteBuffer message) throws Exception {
        if (opcode == 155) {
            search(player, message);
        } else if (opcode == 158) {
            takeBack(player, message);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The search: its tab and page, then its conditions, each a type byte and its value. Type 0 names
     * the item, type 10 the highest price; the others hold one byte, 15 a long, 9 an int, 16 and 20 a short,
     * 5, 6, 17 and 18 a stat byte and a short, 19 a count and the stat conditions that it groups; 21 and 22 nothing.
     */
    void search(LoginServer.Player player, ByteBuffer message) throws Exception {
        message.get();
        byte tab = message.get();
        message.get();
        short page = message.getShort();
        int count = message.get() & 255;
        int item = -1;
        int maxPrice = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            byte type = message.get();
            switch (type) {
                case 0 -> item = message.getShort();
                case 10 -> maxPrice = Math.min(maxPrice, message.getInt());
                case 9 -> message.getInt();
                case 15 -> message.getLong();
                case 16, 20 -> message.getShort();
                case 5, 6, 17, 18 -> message.position(message.position() + 3);
                case 19 -> message.position(message.position() + 2 + 4 * (message.get(message.position() + 1) & 255));
                case 21, 22 -> { }
                default -> message.get();
            }
        }
        sendPage(player, tab, page, item, maxPrice);
        System.out.println("market: " + player.name + " searched tab " + tab + " (item " + item + ", price up to " + maxPrice + ")");
    }

    /** A page of listings: the listing kind, the tab, the page, the page count, then the listings. */
    void sendPage(LoginServer.Player player, byte tab, short page, int item, int maxPrice) throws Exception {
        List<Listing> found = new ArrayList<>();
        for (Listing listing : listings) {
            boolean own = listing.seller().equals(player.name);
            if (tab == OWN ? own : tab == ITEMS ? listing.creature() == null && (item < 0 || listing.item() == item) && listing.price() <= maxPrice : listing.creature() != null) {
                found.add(listing);
            }
        }
        ByteBuffer body = WindowServer.buffer().put((byte) 0).put(tab).putShort(page).putInt(found.size());
        body.put((byte) found.size());
        for (Listing listing : found) {
            if (listing.creature() != null) {
                // A creature's listing: no amount, then the creature and its six slot counts.
                body.putInt(listing.id()).put((byte) 0).putInt(listing.price()).putInt(1).putInt(0).putShort((short) 0).put((byte) 1);
                BattleServer.writeCreature(body, listing.creature(), app.ui.ConstantsKeys.TRADE, (short) 0);
                body.put(new byte[12]);
                continue;
            }
            body.putInt(listing.id()).put(ITEMS).putInt(listing.price()).putInt(listing.quantity()).putInt(0).putShort((short) 0);
            if (tab == OWN) {
                // An own listing's rarity and level.
                body.put((byte) 0).putShort((short) 0);
            }
            body.putShort(listing.item()).put((byte) 0);
        }
        if (tab == ITEMS) {
            body.put((byte) found.size());
            for (Listing listing : found) {
                body.putShort((short) listing.quantity()).putInt(listing.item());
            }
        }
        WindowServer.send(player, "MarketListingPacket", body);
        System.out.println("market: " + player.name + " gets " + found.size() + " listings of tab " + tab);
        if (tab == OWN) {
            // The records: id, the market's service (2), then each part: item, 0, count, in force.
            List<short[]> mine = records.getOrDefault(player.name, List.of());
            ByteBuffer list = WindowServer.buffer().put((byte) mine.size());
            for (int i = 0; i < mine.size(); i++) {
                list.putLong(i + 1).put((byte) 2).put((byte) 1).putShort(mine.get(i)[0]).putShort((short) 0).putInt(mine.get(i)[1]).put((byte) 1);
            }
            WindowServer.send(player, "RecordsTask", list);
            System.out.println("market: " + player.name + " gets " + mine.size() + " records");
        }
    }

    void takeBack(LoginServer.Player player, ByteBuffer message) throws Exception {
        WindowServer windows = (WindowServer) LoginServer.handlers.stream().filter(h -> h instanceof WindowServer).findFirst().orElseThrow();
        WindowServer.State state = windows.state(player);
        int count = message.get() & 255;
        for (int i = 0; i < count; i++) {
            int id = message.getInt();
            Listing listing = listings.stream().filter(l -> l.id() == id).findFirst().orElse(null);
            if (listing == null || !listing.seller().equals(player.name)) {
                System.out.println("market: " + player.name + " takes back listing " + id + ", which is not theirs");
                continue;
            }
            listings.remove(listing);
            short held = (short) (state.bag.getOrDefault(listing.item(), (short) 0) + listing.quantity());
            state.bag.put(listing.item(), held);
            WindowServer.sendItem(player, listing.item(), held);
            records.computeIfAbsent(player.name, name -> new CopyOnWriteArrayList<>()).add(new short[] {listing.item(), (short) listing.quantity()});
            System.out.println("market: " + player.name + " took back listing " + id + " (" + listing.quantity() + " of item " + listing.item() + "), bag " + state.bag);
        }
        sendPage(player, OWN, (short) 0, -1, Integer.MAX_VALUE);
    }
}
