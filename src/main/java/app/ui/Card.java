/*
 * Keeps a final id set once at construction; subclasses add everything else.
 */
package app.ui;

/**
 * Something the game tells apart by a numeric id: a creature card or an entity of the world.
 */
public abstract class Card {
	public final int id;

	public Card(int id) {
		this.id = id;
	}
}
