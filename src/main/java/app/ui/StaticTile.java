/*
 * Movement pattern over the given directions, built with 127 and 0, that has no delay and keeps
 * running while the game is paused.
 */
package app.ui;

public final class StaticTile extends MovementPattern {
	public StaticTile(MapAction... directions) {
		super((byte)127, (byte)0, directions);
	}
	
	@Override
	public final int getDelay() {
		return 0;
	}
	
	@Override
	public final boolean runsWhilePaused() {
		return true;
	}
}
