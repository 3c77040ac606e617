/*
 * Plain data pair, read and written through its public fields.
 */
package app.ui;

/**
 * One level-up move of a species: moveId is learned at level.
 */
public final class LevelMove {
	public short moveId;
	public byte level;
}
