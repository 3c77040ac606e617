package app.ui;

/**
 * Animation playback mode.
 */
public enum PlayMode2 {
    /**
     * Declaration order fixes the ordinal values; reordering changes ordinal().
     */
    single,
    random,
    animated
}
