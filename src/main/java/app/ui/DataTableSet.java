/*
 * Parses four back-to-back tables from the slice's buffer: clips, shapes, colliders and sounds.
 * Each table is a 32-bit count followed by that many records, so the buffer must already sit at
 * the first count. Every record type except sounds also receives the owner's version and the slice
 * flags.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class DataTableSet extends ColliderRegistry {
    public DataTableSet(BufferSlice slice) {
        ByteBuffer buffer = slice.getBuffer();
        byte revision = slice.getOwner().getVersion();
        this.particles = new AnimationClip[buffer.getInt()];

        short i;
        for (i = 0; i < this.particles.length; ++i) {
            // Clip records, like collider records, also get their own index in the table.
            this.particles[i] = new ClipRecord(revision, slice.flags, i, buffer);
        }

        this.sprites = new PacketBase[buffer.getInt()];

        for (i = 0; i < this.sprites.length; ++i) {
            this.sprites[i] = new ShapeEntry(revision, buffer, slice.flags);
        }

        this.colliders = new Collider[buffer.getInt()];

        for (i = 0; i < this.colliders.length; ++i) {
            this.colliders[i] = new UnitRecord(revision, slice.flags, i, buffer);
        }

        this.sounds = new Marker4[buffer.getInt()];

        for (i = 0; i < this.sounds.length; ++i) {
            this.sounds[i] = new SoundRecord(buffer);
        }

    }
}
