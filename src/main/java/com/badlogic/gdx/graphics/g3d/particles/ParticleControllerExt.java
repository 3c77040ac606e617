package com.badlogic.gdx.graphics.g3d.particles;

/**
 * The project's particle controller: libGDX's ParticleController, which DualParticleStarter starts.
 */
public class ParticleControllerExt extends ParticleController {
}
