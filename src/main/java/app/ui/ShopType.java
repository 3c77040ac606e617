/*
 * Maps the server's one-byte shop slot ids to types. BY_ID is filled once, when the enum
 * initialises.
 */
package app.ui;

/**
 * What a shop slot sells: gear from the item registry, or an item of the item definitions, as
 * ItemEntry keeps them. BY_ID finds a type by the id the server sends.
 */
public enum ShopType {
    GEAR(0), ITEM(1);

    public static final ByteObjectMap BY_ID = new ByteObjectMap();

    public final byte id;

    ShopType(int id) {
        this.id = (byte) id;
    }

    static {
        for (ShopType type : values()) {
            BY_ID.put(type.id, type);
        }
    }
}
