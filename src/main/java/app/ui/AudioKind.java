/*
 * Tags a playing voice by what it is, one of three kinds.
 */
package app.ui;

/**
 * What a playing voice is: the music (playMusic), a fanfare, whose end the fanfare listener is
 * told of, or a sound (playSound).
 */
public enum AudioKind {
    MUSIC,
    FANFARE,
    SOUND
}
