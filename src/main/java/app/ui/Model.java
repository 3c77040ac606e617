/*
 * Holds one particle description, or null, for a scale group.
 */
package app.ui;

/**
 * What ActionDef.model holds for a scale group: the description of the animation that plays
 * (particle; its lifeFrames is how many more times it runs), or null.
 */
public final class Model {
    public Particle2 particle;
}
