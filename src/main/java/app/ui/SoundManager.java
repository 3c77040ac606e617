/*
 * Accepts every sound, effect and music call but keeps one piece of state, the bank and id of the
 * last music request: playMusic writes them, clear and stopAll reset both to -1, and the
 * no-argument refresh hands them back to playMusic with restart set.
 */
package app.ui;

/**
 * Stand-in for the client's sound system. Every sound and piece of music is named by its bank
 * (the byte) and its number in the game data's sound archive, and playing one needs that archive
 * and a synthesizer for its sequences, which the project does not hold; so this stand-in takes
 * every request and plays nothing. It only remembers the music last asked for.
 */
public final class SoundManager {
    /** The music that is playing; null while none is. */
    public MediaControl player;
    /**
     * Both fields at -1 mean no music was asked for since construction or since the last clear.
     */
    public byte musicBank = -1;
    public short music = -1;

    public final void playMusic(byte bank, short id) {
        this.playMusic(bank, id, false, false);
    }

    /**
     * Every music path ends in this overload, so it alone decides what the no-argument refresh
     * replays later.
     */
    public final void playMusic(byte bank, short id, boolean fadeIn, boolean restart) {
        this.musicBank = bank;
        this.music = id;
    }

    /**
     * This and every other play, playSound, playEffect, playJingle, startSound, queue and stop
     * overload returns at once without touching musicBank or music.
     */
    public final void play(short id) {
    }

    public final void play(byte bank, short id) {
    }

    public final void play(short id, int variant, int direction) {
    }

    public final void play(boolean positional, byte bank, short id, float pan) {
    }

    public final void play(byte bank, short id, boolean positional, float pan, float volume, int delayMillis) {
    }

    /** A creature's sound: the cry of the given species, at its pan, volume and pitch, delayMillis after the call. */
    public final void spawn(byte bank, short id, int species, boolean positional, float pan, float volume, float pitch, int delayMillis) {
    }

    public final void playSound(short id) {
    }

    public final void playSound(byte bank, short id) {
    }

    public final void playEffect(byte bank, short id) {
    }

    public final void playEffect(boolean positional, byte bank, short id, float pan) {
    }

    public final void playJingle(byte bank, short id) {
    }

    public final void startSound(boolean positional, byte bank, short id, float pan) {
    }

    public final void queue(byte bank, short id) {
    }

    public final void stop(byte bank, short id) {
    }

    public final void stopSound(byte bank, short id) {
    }

    /**
     * Because stopping goes through clear, the remembered music is forgotten, and a later
     * refresh() passes -1 and -1 on to playMusic.
     */
    public final void stopAll() {
        this.clear();
    }

    public final void clear() {
        this.musicBank = -1;
        this.music = -1;
    }

    /** Plays the music a side's win calls for. */
    public final void refresh(byte bank, short id) {
        this.playMusic(bank, id);
    }

    /** Starts the music last asked for again, as when a battle is left. */
    public final void refresh() {
        this.playMusic(this.musicBank, this.music, false, true);
    }
}
