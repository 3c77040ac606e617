/*
 * Builds its texture lazily from the ImageLoader's pixmap, records the size, stamps each use with
 * the current time and registers itself with ObjectRegistry. update disposes the texture and
 * removes the frame from ObjectRegistry's pending set. Both methods hold the frame's lock, so a
 * texture is never dropped while it is being built.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashSet;

/**
 * A texture built from its loader on first use. Update drops the texture once nothing holds it,
 * and the next use builds it again.
 */
public final class SpriteFrame extends TimedTask3 implements Drawable {
   public static final SpriteFrame blankFrame = new SpriteFrame(PixelTexture.PLACEHOLDER);

   public final ImageLoader source;
   public Texture texture;
   /**
    * Both stay -1 until the texture is first built; getWidth and getHeight build it before reading
    * them.
    */
   public int width = -1;
   public int height = -1;

   public SpriteFrame(ImageLoader source) {
      this.source = source;
   }

   public final synchronized Texture getTexture() {
      // Every use refreshes the timestamp, even when the texture is already built.
      this.timestamp = TimeState.currentTime;
      if (this.texture == null) {
         Pixmap pixmap = this.source.createTexture();
         this.texture = new Texture(pixmap);
         // The Texture holds its own copy of the pixels, so the pixmap is freed at once.
         pixmap.dispose();
         this.width = this.texture.getWidth();
         this.height = this.texture.getHeight();
         ObjectRegistry.register(this);
      }
      return this.texture;
   }

   public final void ensureLoaded() {
      this.getTexture();
   }

   public final int getWidth() {
      this.ensureLoaded();
      return this.width;
   }

   public final int getHeight() {
      this.ensureLoaded();
      return this.height;
   }

   public final Frame getFrameRegion() {
      // A new Frame is made on every call, and the call rebuilds the texture if update dropped it.
      return new Frame(this.getTexture());
   }

   /** A region covering the whole texture, whatever size it turns out to be. */
   public final TextureRegionAsset newPlaceholder() {
      return new TextureRegionAsset(this, 0, 0, -1, -1);
   }

   @Override
   public final synchronized void update() {
      Texture current = this.texture;
      if (current != null) {
         this.texture = null;
         current.dispose();
      }
      HashSet set = ObjectRegistry.pendingSet;
      // The frame's lock is taken first and the set's lock second; other code that takes both
      // should keep that order.
      synchronized (set) {
         set.remove(this);
      }
   }

   @Override
   public final void drawSprite(Renderer target, float x, float y, float width, float height) {
      target.drawFrame(this.getFrameRegion(), x, y, width, height);
   }

   @Override
   public final void drawSprite(Renderer target, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
      target.drawRegion(this.getFrameRegion(), x, y, originX, originY, width, height, scaleX, scaleY, rotation);
   }

   /** Set on frames that a loader marks as loaded up front. */
   public boolean loaded;
}
