/*
 * Fixes each method's list index explicitly; VALUES caches values(), which copies the array on
 * every call.
 */
package app.ui;

/**
 * The ways a species learns a move besides levelling up; index selects its list in
 * PokemonData.learnsets.
 */
public enum LearnMethod {
	MACHINE(0),
	TUTOR(1),
	EGG(2);

	public static final LearnMethod[] VALUES = values();

	public final int index;

	LearnMethod(int index) {
		this.index = index;
	}
}
