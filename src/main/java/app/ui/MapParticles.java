/*
 * obtain and add are used in that order: obtain returns a new effect that is not yet in the
 * system, and add hands it to the system to run. The stored effects are never added themselves, so
 * each use works on its own copy.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.graphics.g3d.particles.ParticleSystem;

import java.util.HashMap;

/**
 * The 3D map's particle effects: the named effects the map loaded (such as custom/firework_01),
 * of which obtain hands out copies, and the system that runs and draws the effects added to it.
 */
public final class MapParticles {
    public final HashMap<String, ParticleEffectExt> effects = new HashMap<>();
    public final ParticleSystem system = new ParticleSystem();

    /** A copy of the named effect; one the map did not load plays as an empty effect. */
    public ParticleEffectExt obtain(String name) {
        ParticleEffectExt effect = this.effects.get(name);
        // A missing name gives a new empty effect rather than null, so callers need no null check.
        return effect == null ? new ParticleEffectExt() : new ParticleEffectExt(effect);
    }

    public void add(ParticleEffectExt effect) {
        this.system.add(effect);
    }
}
