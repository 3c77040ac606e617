package app.ui;

/**
 * Base class holding shared static instances.
 */
public abstract class GameCaches
{
  /**
   * Created on first class initialisation; every field except noop is non-final and can be
   * replaced.
   */
  public static final ZeroProgress noop = new ZeroProgress();

  public static FontCache fontCache    = new FontCache();

  public static CoverageEvaluator       pixmapCache = new CoverageEvaluator();

  public static TextureCache textureCache = new TextureCache();

  public static ColorCache      colorCache  = new ColorCache();

  public static EffectValueProvider       spriteCache = new EffectValueProvider();

  public static ShaderCache        shaderCache = new ShaderCache();

  /**
   * Computes a value for the given style.
   * @param style  The styling parameters.
   * @return       The computed value.
   */
  public abstract float measure(CornerStyleBuilder style);
}
