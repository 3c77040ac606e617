/*
 * Extends libGDX's ParticleEmitter so the library's reader constructor parses the emitter, then
 * copies out what the effect loader needs.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import java.io.BufferedReader;
import java.io.IOException;

/**
 * One emitter of a 2D particle effect, read from the effect file by libGDX's emitter reader: the
 * image paths it names, the sprites the effect loader gives it, its particle slots (empty until
 * particles are spawned) and how a particle picks its sprite.
 */
public final class Emitter extends ParticleEmitter {
    public enum SpriteMode { SINGLE, RANDOM, ANIMATED }

    public final ActorList imagePaths = new ActorList();
    public ActorList sprites;
    public final EffectParticle[] particles;
    public final SpriteMode spriteMode;

    public Emitter(BufferedReader reader) throws IOException {
        // The super call reads the emitter's settings from the reader first; the lines below only
        // query what it parsed, so they must come after it.
        super(reader);
        for (String path : getImagePaths()) {
            this.imagePaths.add(path);
        }
        // The array length is fixed at the parsed maximum particle count and never grows
        // afterwards.
        this.particles = new EffectParticle[getMaxParticleCount()];
        // The library's sprite-mode constant names, uppercased, must match this enum's names
        // exactly, or valueOf throws IllegalArgumentException.
        this.spriteMode = SpriteMode.valueOf(getSpriteMode().name().toUpperCase());
    }
}
