package app.ui;

/**
 * Volumes of the sounds that map entities make, by how far they stand from the local player.
 */
public final class SoundPlayer {
    /** Tiles away at which an entity's sounds fall silent. */
    public static final int HEARING_RANGE = 16;

    /** 1 at the player's own tile, falling linearly to 0 at HEARING_RANGE tiles; 0 with no player. */
    public static float volumeFor(Entity entity) {
        EntityRegistry registry = GameClient.registry;
        ConfigState player = registry == null ? null : registry.player;
        if (player == null) {
            return 0.0F;
        }
        float distance = (float) Math.hypot(entity.data.posX - player.data.posX, entity.data.posY - player.data.posY);
        return Math.max(0.0F, 1.0F - distance / HEARING_RANGE);
    }
}
