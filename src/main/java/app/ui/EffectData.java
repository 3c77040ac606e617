/*
 * A plain holder that the loader fills; emitters starts as an empty list and ownsTextures starts
 * false.
 */
package app.ui;

/**
 * A 2D particle effect as the effect loader builds it: its emitters, and whether it owns the
 * textures of their sprites.
 */
public final class EffectData {
    public final ActorList emitters = new ActorList();
    public boolean ownsTextures;
}
