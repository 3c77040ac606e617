package app.ui;

import org.slf4j.LoggerFactory;

public final class ItemRegistry3 {
    public static ItemRegistry3 instance;
    public ChatBuffer store;

    static {
        LoggerFactory.getLogger(ItemRegistry3.class);
        // Created eagerly. The null check in getInstance only matters if the public field is later
        // cleared.
        instance = new ItemRegistry3();
    }

    public ItemRegistry3() {
        store = new ChatBuffer();
    }

    public static ItemRegistry3 getInstance() {
        if (instance == null) {
            instance = new ItemRegistry3();
        }
        return instance;
    }

    public final PokemonInfo getItem(short id) {
        // No move table ships, so a move that the table lacks is a plain entry of its id.
        if (!store.contains(id)) {
            store.put(id, new PokemonInfo(id));
        }
        // The cast throws if the stored entry is not a PokemonInfo.
        return (PokemonInfo) store.get(id);
    }

    public final StoreView newView() {
        ChatBuffer tmp;
        (tmp = store).getClass();
        return new StoreView(tmp);
    }
}
