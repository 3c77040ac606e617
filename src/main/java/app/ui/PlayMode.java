/*
 * Lists six playback modes: forward, reversed, and four looping variants.
 */
package app.ui;

public enum PlayMode {
	NORMAL, REVERSED, LOOP, LOOP_REVERSED, LOOP_PINGPONG, LOOP_RANDOM
}
