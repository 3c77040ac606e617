package app.ui;

/**
 * Instruction 116 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class SoundEffect extends FlaggedEntity {
    public final short soundId;

    public SoundEffect(short soundId) {
        this.soundId = soundId;
    }

    @Override
    public final byte getTileType() {
        return 116;
    }
}
