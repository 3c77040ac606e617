/*
 * Wraps a texture buffer as an OpenGL render target whose textures take the buffer's size. The
 * sized constructors build a BufferImpl, upload its pixel format, optionally add depth and color
 * buffers, and store it before init runs. attachTexture binds a texture as the first color
 * attachment, and createTexture builds a texture with linear filtering and edge clamping.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

public final class TextureFrameBuffer extends TextureBase {
   public TextureFrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
      // Delegates with no extra color buffer.
      this(format, width, height, hasDepth, false);
   }

   public TextureFrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth, boolean hasColor) {
      TextureBuffer builder;
      (builder = new BufferImpl(width, height)).uploadPixmap(format);
      if(hasDepth) {
         builder.createDepthBuffer();
      }

      if(hasColor) {
         builder.createColorBuffer();
      }

      this.buffer = builder;
      this.init();
   }

   public TextureFrameBuffer() {
   }

   public TextureFrameBuffer(TextureBuffer buffer) {
      super(buffer);
   }

   @Override
   public final void attachTexture(GLTexture handle) {
      Texture texture = (Texture)handle;
      // GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D
      ClientContext.gl20.glFramebufferTexture2D(GL20.GL_FRAMEBUFFER, GL20.GL_COLOR_ATTACHMENT0, GL20.GL_TEXTURE_2D, texture.getTextureObjectHandle(), 0);
   }

   @Override
   public final void disposeTexture(GLTexture handle) {
      ((Texture)handle).dispose();
   }

   @Override
   public final Texture createTexture(Point3i spec) {
      TextureBuffer buffer = this.buffer;
      // Width and height come from the stored buffer, and spec's x, y and z supply the other three
      // values, so buffer must be set first.
      RawTextureData data = new RawTextureData(buffer.width, buffer.height, 0, spec.x, spec.y, spec.z);
      Texture texture = new Texture(data);
      TextureFilter filter = TextureFilter.Linear;
      texture.setFilter(filter, filter);
      TextureWrap wrap = TextureWrap.ClampToEdge;
      texture.setWrap(wrap, wrap);
      return texture;
   }
}
