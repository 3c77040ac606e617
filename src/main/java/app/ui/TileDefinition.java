/*
 * Holds how a map tile is drawn and what its flags mean. Each layer has a texture and optional
 * animated quarters. The getters return null for whatever a layer lacks, so callers can draw layer
 * 0 and layer 1 the same way.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * The definition a map tile takes from its tile set (Unit2.getTarget): the id its effects are
 * keyed by, its behaviour type and its flags (0x1 a step plays the other sound, 0x100 it draws
 * overlay frames, 0x200 a step also shows on the tile to the right). Layer 0 is the ground and
 * layer 1 the overlay: each has its texture and may have four animated quarters (effects), and
 * layerFlags tell in which of a section's passes the overlay is drawn.
 */
public final class TileDefinition {
    public int moveId;
    public byte typeId;
    public short flags;
    public byte layerFlags;
    public final Texture[] textures = new Texture[2];
    public Particle[][] effects;
    /** The images a step on the tile shows, two or four a frame (see MoveEffect); null for none. */
    public Particle[] frames;

    public final short getFlags() {
        return this.flags;
    }

    /**
     * Layer is 0 or 1; the array has two slots, so nothing else is valid.
     */
    public final Texture getTexture(int layer) {
        return this.textures[layer];
    }

    /** The animated quarter of a layer, 0 top left to 3 bottom right; null if it has none. */
    public final Particle getParticle(int layer, int quarter) {
        // Either the whole effects table or one layer's row may be null, and both give null here
        // rather than an exception.
        Particle[] layerEffects = this.effects == null ? null : this.effects[layer];
        return layerEffects == null ? null : layerEffects[quarter];
    }

    /** How many animated quarters each layer has; null when neither has any. */
    public int[] flagCounts;

    /** The layer's texture as a region; null when the layer has none. */
    public final Frame getFrame(int layer) {
        Texture texture = this.textures[layer];
        // Each call wraps the texture in a new Frame, so callers don't share a region.
        return texture == null ? null : new Frame(texture);
    }
}
