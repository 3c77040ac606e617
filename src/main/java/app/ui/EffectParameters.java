package app.ui;

/**
 * The parameters of a request for a 2D particle effect; the effect loader reads none of them.
 */
public final class EffectParameters extends BaseTexture {
}
