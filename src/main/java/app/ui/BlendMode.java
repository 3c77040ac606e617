package app.ui;

/**
 * The map's shared day-night and particle layer that GameClient.blendMode holds: MapRenderer makes
 * it in initView and disposes and nulls it in dispose.
 */
public class BlendMode {
}
