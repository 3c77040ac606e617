/*
 * Only id and kind are fixed at construction; every other field is set later by the reader and
 * starts at 0 or null, with slots a fresh array of six zeros.
 */
package app.ui;

/**
 * One listing of the market as MarketListingPacket reads it: its id and kind, price, quantity,
 * expiry and flags; own listings also carry rarity and level, own and item listings an amount and
 * a quality, and a creature listing may carry the creature and six slot counts.
 */
public final class MarketEntry {
    public final int id;
    public final TargetType kind;
    public int price;
    public int quantity;
    public int expires;
    public short flags;
    public byte rarity;
    public short level;
    public short amount;
    public byte quality;
    public Creature unit;
    public final short[] slots = new short[6];
    /** 1 once an own listing is done; the packets of the market leave it 0. */
    public byte state;

    public MarketEntry(int id, TargetType kind) {
        this.id = id;
        this.kind = kind;
    }
}
