/*
 * Keeps arrays of particles, sprites, colliders and sounds, all empty at first, and finds
 * colliders by position or by index.
 */
package app.ui;

public abstract class ColliderRegistry {
    public AnimationClip[] particles = new AnimationClip[0];
    public PacketBase[] sprites = new PacketBase[0];
    public Collider[] colliders = new Collider[0];
    public Marker4[] sounds = new Marker4[0];

    /**
     * Returns the first matching collider, or null if none matches. Players match live colliders
     * whose armor/mana box holds x and y and whose health equals tile. Others match dead colliders
     * whose level/experience box holds x and y and whose speed is within 2.0 of startTime. Upper
     * edges are exclusive, so armor 10 with catchChance 4 covers x from 10 to 13.
     */
    public final Collider findCollider(boolean isPlayer, short x, short y, byte tile, float startTime) {
        Collider found = null;

        for (Collider collider : colliders) {
            if (isPlayer
                && collider.alive
                && x >= collider.armor
                && x < collider.armor + collider.catchChance
                && y >= collider.mana
                && y < collider.mana + collider.multiplier
                && tile == collider.health) {
                found = collider;
                break;
            }

            if (!isPlayer
                && !collider.alive
                && x >= collider.getLevel()
                && x < collider.getLevel() + collider.catchChance
                && y >= collider.getExperience()
                && y < collider.getExperience() + collider.multiplier
                && Math.abs(startTime - collider.getSpeed()) < 2.0f) {
                found = collider;
                break;
            }
        }

        return found;
    }

    public final Collider getColliderAt(short id) {
        // Out-of-range ids, negative ones included, return null instead of throwing.
        return id >= 0 && id < colliders.length ? colliders[id] : null;
    }
}
