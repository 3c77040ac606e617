/*
 * Mutable holder of one sprite index, 0 until set.
 */
package app.ui;

/**
 * The sprite that a track frame draws, filled in by TrackLoader.getFrameTransform.
 */
public final class FrameState {
	public int spriteIndex;
}
