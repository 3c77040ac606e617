package app.ui;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/**
 * MoveRegistry's entries as a collection: the live values of its store in slot order, read
 * afresh each time the view is walked.
 */
public final class StoreView extends AbstractCollection<PokemonInfo> {
    public final ChatBuffer<PokemonInfo> store;

    public StoreView(ChatBuffer<PokemonInfo> store) {
        this.store = store;
    }

    @Override
    public Iterator<PokemonInfo> iterator() {
        return Arrays.asList(this.store.toArray(new PokemonInfo[0])).iterator();
    }

    @Override
    public int size() {
        return this.store.toArray(new PokemonInfo[0]).length;
    }
}
