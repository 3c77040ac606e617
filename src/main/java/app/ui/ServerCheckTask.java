/*
 * Checks whether the owner's target has any creatures in the current session, showing a message
 * dialog when none exist and otherwise switching GameSession to preview mode 2.
 */
package app.ui;

import java.util.List;

public final class ServerCheckTask implements Runnable {
	public final SpawnOwner owner;

    public ServerCheckTask(SpawnOwner owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		GameSession session = GameClient.gameHandle;
		ConstantsKeys target = owner.target;
		PokemonSet pokemonSet = session.pokemonSets[target.index];
		int pokemonCount;
		// A missing set counts as zero creatures and so also shows the dialog.
		if (pokemonSet == null) {
			pokemonCount = 0;
		} else {
			Creature[] pokemon;
			// copy the list while holding the set's lock
			synchronized (pokemonSet) {
				List<Creature> list = pokemonSet.getPokemon();
				pokemon = list.toArray(new Creature[0]);
			}
			pokemonCount = pokemon.length;
		}
        if (pokemonCount < 1) {
        	Dialogs.instance.show(-1, Strings4.get(270315));
		} else {
			GameSession.previewMode = 2;
		}
	}
}
