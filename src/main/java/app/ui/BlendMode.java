package app.ui;

/**
 * The map's shared day-night and particle layer that GameClient.blendMode holds: MapRenderer makes
 * it in initView and disposes and nulls it in dispose.
 */
public class BlendMode {
    /** The packed batch colour that the map's sprites take under the layer; white while nothing dims them. */
    public static float packedColor = com.badlogic.gdx.graphics.Color.WHITE.toFloatBits();
}
