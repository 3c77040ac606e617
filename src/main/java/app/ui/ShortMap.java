/*
 * A read-only contract that offers lookups and a size but no way to put or remove entries.
 */
package app.ui;

/**
 * A map from short keys to short values that answers a default value for a missing key.
 */
public interface ShortMap {
	int size();

	short getDefaultValue();

	short get(short key);
}
