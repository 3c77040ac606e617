/*
 * INSTANCE and instance are one object, and itemStates, entries and map are one map, so a put
 * through any name is seen through the others.
 */
package app.ui;

/**
 * The states that the server reports by their byte id (ItemStatePacket, UpdateMessage), which the
 * instance window lists. No file of the project fills it with its entries, so it starts empty.
 */
public final class ItemStateRegistry {
    public static final ItemStateRegistry INSTANCE = new ItemStateRegistry(), instance = INSTANCE;

    /** The entries by id; entries and map are the names other callers use for it. */
    public final ByteObjectMap itemStates = new ByteObjectMap(), entries = itemStates, map = itemStates;
}
