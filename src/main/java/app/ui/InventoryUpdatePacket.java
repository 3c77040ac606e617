/*
 * read() decodes a shop update, and handle() applies it using the fields read() fills. The payload
 * is a currency byte, a flags byte and a type byte, then optional ints chosen by flag bits and a
 * varint-counted item list. For item exchange, an optional pending-trade list follows. handle()
 * stores the resulting ShopSlot as the context's encounterState and opens or closes the HUD loot
 * window.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class InventoryUpdatePacket extends NetworkTask {
    public boolean hasData;
    public int count;
    public int extra;
    public ShopSlot inventory;
    public boolean isLocked;
    public boolean isSealed;
    public boolean isBonus;

    public InventoryUpdatePacket(CompressedConnection connection, ByteBuffer data) {
        super(connection, data);
    }

    @Override
    public final void read() {
        // A currency id of -1 means the packet carries no shop.
        byte currencyId = buffer.get();
        this.hasData = currencyId != -1;
        if(!this.hasData) {
            return;
        }

        Currency currency;
        // Unknown currency ids fall back to MONEY and unknown type ids to ITEM, so unexpected ids
        // still decode.
        if(Currency.BY_ID.containsKey2(currencyId)) {
            currency = (Currency)Currency.BY_ID.get(currencyId);
        } else {
            currency = Currency.MONEY;
        }

        // Bits: 1 locked, 2 sealed, 4 bonus plus pending list, 8 price, 16 quantity, 32 count, 64
        // extra. Flags 41 (32+8+1) marks the slot locked and reads count, then price.
        byte flags = buffer.get();
        this.isLocked = (flags & 1) != 0;
        this.isSealed = (flags & 2) != 0;
        int pendingFlag = flags & 4;
        this.isBonus = pendingFlag != 0;
        byte typeId = buffer.get();
        ShopType type;
        if(ShopType.BY_ID.containsKey2(typeId)) {
            type = (ShopType)ShopType.BY_ID.get(typeId);
        } else {
            type = ShopType.ITEM;
        }

        int price = 0;
        int quantity = 0;
        // The ints are read in the order 32, 8, 16, 64, not in bit order. A clear bit leaves price
        // or quantity at 0 and leaves the count and extra fields untouched.
        if((flags & 32) != 0) {
            this.count = buffer.getInt();
        }

        if((flags & 8) != 0) {
            price = buffer.getInt();
        }

        if((flags & 16) != 0) {
            quantity = buffer.getInt();
        }

        if((flags & 64) != 0) {
            this.extra = buffer.getInt();
        }

        this.inventory = new ShopSlot(type, currency, price, quantity);
        int itemCount = this.readVarInt();

        for(int i = 0; i < itemCount; ++i) {
            short itemId = buffer.getShort();
            short first = buffer.getShort();
            short second = buffer.getShort();
            ItemEntry item = this.inventory.createShopItem(itemId, currency, first, second);
            // Item-exchange entries carry a varint-counted list of two-short trades; any other
            // currency carries a single int level instead.
            if(currency == Currency.ITEM_EXCHANGE) {
                int tradeCount = this.readVarInt();

                for(int j = 0; j < tradeCount; ++j) {
                    short tradeFirst = buffer.getShort();
                    short tradeSecond = buffer.getShort();
                    item.entries.add(new Trade(tradeFirst, tradeSecond));
                }
            } else {
                item.level = buffer.getInt();
            }
        }

        // Each pending trade attaches to the existing item with the same id, or to a new item
        // created with both shorts 0.
        if(currency == Currency.ITEM_EXCHANGE && pendingFlag != 0) {
            int pendingCount = this.readVarInt();

            for(int i = 0; i < pendingCount; ++i) {
                short itemId = buffer.getShort();
                short first = buffer.getShort();
                short second = buffer.getShort();
                ShopSlot slot;
                ItemEntry item;
                if((slot = this.inventory).items.indexOf(itemId) >= 0) {
                    item = (ItemEntry)slot.items.get(itemId);
                } else {
                    item = slot.createShopItem(itemId, slot.owner, (short)0, (short)0);
                }

                item.pending.add(new Trade(first, second));
            }
        }
    }

    @Override
    public final void handle() {
        if(this.hasData) {
            GameSession session = this.getGameState();
            ShopSlot slot = this.inventory;
            int count = this.count;
            int extra = this.extra;
            boolean isBonus = this.isBonus;
            boolean isLocked = this.isLocked;
            boolean isSealed = this.isSealed;
            GameContext context = (GameContext)session;
            // encounterState is set even when no HUD screen exists; only the window update is
            // skipped.
            context.encounterState = slot;
            GameHud hud;
            if((hud = context.dialogs.hudScreen) != null) {
                if(slot == null) {
                    hud.closeLootWindow();
                } else {
                    hud.openLootWindow(count, extra, isBonus, isLocked, isSealed);
                }
            }
        } else {
            // A packet without data clears the encounter and closes any open loot window.
            GameSession session = this.getGameState();
            GameContext context = (GameContext)session;
            context.encounterState = null;
            GameHud hud;
            if((hud = context.dialogs.hudScreen) != null) {
                hud.closeLootWindow();
            }
        }
    }
}
