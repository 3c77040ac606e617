/*
 * Reads game data table headers from the slice's ByteBuffer into five public arrays, in one pass.
 * The buffer must start with a version int of 0; any other value throws. Four section ints follow,
 * then each present section in a fixed order: sprites, sounds, textures, then animations with
 * models. Each record constructor consumes its own bytes from the same buffer, so the read order
 * must match the data layout exactly. Every array starts empty, so an absent section leaves a
 * zero-length array rather than null.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Load various game data tables
 */
public final class DataTableLoader {
    public Header[] sprites;
    public FileHeader4[] sounds;
    public TextureRecord[] textures;
    public FileHeader[] animations;
    public RecordHeader2[] models;

    public DataTableLoader(BufferSlice in) {
        sprites = new Header[0];
        sounds = new FileHeader4[0];
        textures = new TextureRecord[0];
        animations = new FileHeader[0];
        models = new RecordHeader2[0];
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        ByteBuffer input = in.getBuffer();

        int version;
        if ((version = input.getInt()) == 0) {
            int spriteC = input.getInt();
            int soundC = input.getInt();
            int textureC = input.getInt();
            int animationC = input.getInt();
            int n;
            // The header ints only act as presence flags; the record count is read separately. For
            // example, spriteC = 1 followed by a stored length of 5 reads 5 sprites. Zero or
            // negative consumes nothing.
            if (spriteC > 0) {
                sprites = new Header[n = input.getInt()];
                for (int i = 0; i < n; i++) sprites[i] = new Header(input);
            } else {
                sprites = new Header[0];
            }
            if (soundC > 0) {
                sounds = new FileHeader4[n = input.getInt()];
                for (int i = 0; i < n; i++) sounds[i] = new FileHeader4(input);
            } else {
                sounds = new FileHeader4[0];
            }

            if (textureC > 0) {
                textures = new TextureRecord[n = input.getInt()];
                for (int i = 0; i < n; i++) textures[i] = new TextureRecord(input);
            } else {
                textures = new TextureRecord[0];
            }

            if (animationC > 0) {
                // This section has three count ints of its own. Animation records are read first,
                // then model records, back to back; no records are read for the third count.
                int animC = input.getInt(), modelC = input.getInt(), playerFileC = input.getInt();
                animations = new FileHeader[animC];
                for (n = 0; n < animC; n++) animations[n] = new FileHeader(input);
                models = new RecordHeader2[modelC];
                for (n = 0; n < modelC; n++) models[n] = new RecordHeader2(input);
            } else {
                animations = new FileHeader[0];
                models = new RecordHeader2[0];
            }
        } else {
            throw new RuntimeException();
        }
    }
}
