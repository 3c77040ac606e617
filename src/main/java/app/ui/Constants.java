package app.ui;

/**
 * The key values that mark the free slots of the primitive hash sets. Being final, it cannot be
 * subclassed.
 */
public final class Constants {
	public static final long DEFAULT_KEY = 0L;
	public static final byte freeByteKey = 0;

	// Tables of the market's search form (AdvancedSearchDialog). No file of the game ships their
	// data, so they start empty: the creatures added to the held-item choice beyond the selectable
	// ones, and the creature types left out of the type choice.
	public static final short[] EXTRA_IDS_A = new short[0];
	public static final short[] EXTRA_IDS_B = new short[0];
	public static final byte[] EXCLUDED_IDS = new byte[0];
}
