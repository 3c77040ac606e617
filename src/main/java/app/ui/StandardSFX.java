/*
 * Holds a bank and a sound id, and when the task executes it hands both to the shared audio player
 * of GameClient.
 */
package app.ui;

/**
 * A battle task that plays a sound of a bank, once the tasks before it are done.
 */
public final class StandardSFX extends Action {
    public final byte bank;
    public final short id;

    public StandardSFX(byte bank, short id) {
        this.bank = bank;
        this.id = id;
    }

    @Override
    public final void execute() {
        GameClient.audio.play(this.bank, this.id);
    }
}
