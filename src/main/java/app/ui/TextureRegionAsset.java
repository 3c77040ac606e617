/*
 * Lazily builds a texture region from the owner's texture and caches it until it is invalidated.
 * getRegion() registers the asset with ObjectRegistry and the owner on first use, then reuses the
 * cache. update() drops the cache and unregisters the listener, so the next getRegion() builds and
 * registers again.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

import java.util.HashSet;

public final class TextureRegionAsset extends TimedTask3 {
  /**
   * A shared placeholder is created from the blank frame when the class loads.
   */
  public static TextureRegionAsset placeholder = SpriteFrame.blankFrame.newPlaceholder();

  public final SpriteFrame owner;
  public Frame cachedRegion;
  public int srcX;
  public int srcY;
  public int regionWidth;
  public int regionHeight;

  public TextureRegionAsset(SpriteFrame owner, int srcX, int srcY, int regionWidth, int regionHeight) {
    super();
    this.owner = owner;
    this.srcX = srcX;
    this.srcY = srcY;
    this.regionWidth = regionWidth;
    this.regionHeight = regionHeight;
  }

  public final int getRegionWidth() {
    return this.regionWidth;
  }

  public final int getRegionHeight() {
    return this.regionHeight;
  }

  public final Frame getRegion() {
    // Mark as recently used
    this.timestamp = TimeState.currentTime;
    Frame cached;
    if ((cached = this.cachedRegion) == null) {
      ObjectRegistry.register(this);
      this.owner.addListener(this);
      final Texture texture = this.owner.getTexture();
      // Negative sizes mean the full texture size
      if (this.regionWidth < 0) {
        // The resolved size replaces the field, so it sticks. A width of -1 with a 256-pixel
        // texture becomes 256 and stays 256 on later rebuilds.
        this.regionWidth = texture.getWidth();
      }

      if (this.regionHeight < 0) {
        this.regionHeight = texture.getHeight();
      }

      // Create region
      Frame region = new Frame(texture, this.srcX, this.srcY, this.regionWidth, this.regionHeight);

      // Cache result
      this.cachedRegion = region;
      return region;
    } else {
      // Return cached
      return cached;
    }
  }

  @Override
  public final void update() {
    this.cachedRegion = null;
    // Invalidating also refreshes the owner's timestamp and takes this asset out of both the
    // owner's listeners and the registry's pending set.
    this.owner.timestamp = TimeState.currentTime;
    this.owner.removeListener(this);
    HashSet set = ObjectRegistry.pendingSet;
    // The pending set is shared, so removal happens under its lock.
    synchronized(set) {
      set.remove(this);
    }
  }

  @Override
  public final void finalize() throws Throwable {
    // finalize runs the same cleanup as an explicit update.
    this.update();
    super.finalize();
  }
}
