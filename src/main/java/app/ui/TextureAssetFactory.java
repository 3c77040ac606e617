package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * Standard implementation of the texture asset factory.
 */
public final class TextureAssetFactory implements FrameLoader {

  /**
   * Resource map the textures are looked up in.
   */
  public final OpenHashMap resources;


  /**
   * Create a new texture asset factory.
   * 
   * @param resources
   *          Resource map the textures are looked up in.
   */
  public TextureAssetFactory(final OpenHashMap resources) {
    this.resources = resources;
  }


  @Override
  public Frame loadTexture(final String path) {
    // Every entry looked up by path must be a Texture, or the cast throws ClassCastException.
    return new Frame((Texture) this.resources.get(path));
  }

}
