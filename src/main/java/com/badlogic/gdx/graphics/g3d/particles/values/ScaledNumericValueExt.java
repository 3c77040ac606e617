package com.badlogic.gdx.graphics.g3d.particles.values;

/**
 * The project's scaled particle value: libGDX's ScaledNumericValue, whose getScale ParticleMath
 * reads.
 */
public class ScaledNumericValueExt extends ScaledNumericValue {
}
