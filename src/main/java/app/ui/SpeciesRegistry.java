/*
 * Caches species data by id, creating an entry on its first request, and ranks the raw byKey
 * values by what getMove gives for a level.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public final class SpeciesRegistry {
	public static SpeciesRegistry instance = new SpeciesRegistry();
	public HashMap<Short, PokemonData> byId = new HashMap<>();
	public HashMap byKey = new HashMap();

	public static SpeciesRegistry getInstance() {
		// instance is set at class load, so this only rebuilds it after it was set to null.
		if(instance == null) {
			instance = new SpeciesRegistry();
		}

		return instance;
	}

	/** No species table ships, so a species that the table lacks is a plain entry of its id. */
	public final PokemonData getById(short id) {
		// computeIfAbsent keeps the entry it creates, so later calls with the same id return that
		// same object.
		return this.byId.computeIfAbsent(id, PokemonData::new);
	}

	/**
	 * Returns byKey entries whose getMove(level) is at least 1, sorted ascending by that value;
	 * empty if none qualify.
	 */
	public final ArrayList getSortedByLevel(byte level) {
		ArrayList result = new ArrayList();
		Iterator iterator = this.byKey.values().iterator();

		while(true) {
			PokemonData data;
			do {
				if(!iterator.hasNext()) {
					// Collections.sort is stable, so entries with equal values keep the map's
					// iteration order, which HashMap leaves unspecified.
					Collections.sort(result, Comparator.comparingInt((PokemonData entry) -> entry.getMove(level)));
					return result;
				}

				// The raw map's values must all be PokemonData; the cast throws for anything else.
				data = (PokemonData)iterator.next();
			} while(data.getMove(level) < 1);

			result.add(data);
		}
	}
}
