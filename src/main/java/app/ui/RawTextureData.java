/*
 * Describes a texture only by size, mip level and GL formats, without pixel data, so uploading
 * allocates an empty texture image. reset marks it prepared, after which isReady reports true.
 */
package app.ui;

import com.badlogic.gdx.graphics.TextureData.TextureDataType;

public final class RawTextureData implements TextureSource2 {
   public int width;
   public int height;
   public int mipLevel;
   public int internalFormat;
   public int pixelFormat;
   public int pixelType;
   public boolean prepared = false;

   public RawTextureData(int w, int h, int level, int iformat, int format, int ptype) {
      this.width = w;
      this.height = h;
      this.mipLevel = level;
      this.internalFormat = iformat;
      this.pixelFormat = format;
      this.pixelType = ptype;
   }

   @Override
   public final TextureDataType getType() {
      return TextureDataType.Custom;
   }

   @Override
   public final boolean isReady() {
      return this.prepared;
   }

   @Override
   public final void reset() {
      if (!this.prepared) {
         this.prepared = true;
      } else {
         // A second reset throws instead of preparing again.
         throw new GameRuntimeException("Already prepared");
      }
   }

   @Override
   public final void setLives(int world) {
      // Passing null as the pixel data makes glTexImage2D allocate a width by height image at
      // mipLevel without filling it. The world argument is used as the texture target.
      ClientContext.gl
         .glTexImage2D(world, this.mipLevel, this.internalFormat, this.width, this.height, 0, this.pixelFormat, this.pixelType, null);
   }

   @Override
   public final Pixmap getBuffer() {
      // This data has no Pixmap, so asking for one always throws.
      throw new GameRuntimeException("This TextureData implementation does not return a Pixmap");
   }

   @Override
   public final boolean isLooping() {
      throw new GameRuntimeException("This TextureData implementation does not return a Pixmap");
   }

   /**
    * getFrame and getIndex report width and height.
    */
   @Override
   public final int getFrame() {
      return this.width;
   }

   @Override
   public final int getIndex() {
      return this.height;
   }

   @Override
   public final Pixmap.Format getFormat() {
      // The reported format is always RGBA8888, whatever pixelFormat was given.
      return Pixmap.Format.RGBA8888;
   }

   @Override
   public final boolean isFlipped() {
      return false;
   }

   @Override
   public final boolean isFinished() {
      return false;
   }
}
