/*
 * Sends entity sounds to the shared GameClient.audio system and scales their loudness by the
 * straight-line tile distance between an entity and the registry's player.
 */
package app.ui;

/**
 * Volumes of the sounds that map entities make, by how far they stand from the local player.
 */
public final class SoundPlayer {
    /** Tiles away at which an entity's sounds fall silent. */
    public static final int HEARING_RANGE = 16;

    /**
     * Plays the sound on the sound system and answers with the sound it starts, as a scene step
     * does; the sound system (SoundManager) plays nothing and gives none back, so the answer is
     * null, and the volume, pan and positional flag have no use yet.
     */
    public static Object play(short id, float volume, float pan, boolean positional) {
        GameClient.audio.play(id);
        return null;
    }

    /** How long the species' cry plays, in milliseconds: 0, since no sound archive ships. */
    public static int lengthOf(short species) {
        return 0;
    }

    /** 1 at the player's own tile, falling linearly to 0 at HEARING_RANGE tiles; 0 with no player. */
    public static float volumeFor(Entity entity) {
        EntityRegistry registry = GameClient.registry;
        // With no registry or no player the volume is 0, so every entity is silent until a player
        // exists.
        ConfigState player = registry == null ? null : registry.player;
        if (player == null) {
            return 0.0F;
        }
        // Example: an entity 3 tiles across and 4 down is 5 away, so the volume is 1 - 5/16 =
        // 0.6875; at 16 or more tiles the max clamps it to 0.
        float distance = (float) Math.hypot(entity.data.posX - player.data.posX, entity.data.posY - player.data.posY);
        return Math.max(0.0F, 1.0F - distance / HEARING_RANGE);
    }
}
