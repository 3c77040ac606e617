package app.ui;

/**
 * The key values that mark the free slots of the primitive hash sets. Being final, it cannot be
 * subclassed.
 */
public final class Constants {
	public static final long DEFAULT_KEY = 0L;
	public static final byte freeByteKey = 0;
}
