/*
 * A ParticleEffect subclass that adds only two constructors, an empty one and a copying one.
 */
package com.badlogic.gdx.graphics.g3d.particles;

/**
 * The project's particle effect: one of the client's named effects (such as a firework), obtained
 * from the map's particle layer, started and handed back to it to be drawn.
 */
public class ParticleEffectExt extends ParticleEffect {
    public ParticleEffectExt() {
    }

    /** A copy of effect, with copies of its controllers. */
    public ParticleEffectExt(ParticleEffectExt effect) {
        // All copying is left to ParticleEffect's own copy constructor.
        super(effect);
    }
}
