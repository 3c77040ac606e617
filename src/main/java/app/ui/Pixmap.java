/*
 * Extends libGDX's Pixmap and keeps the Gdx2DPixmap handed to the superclass in a public field.
 * Every constructor ends in the one that takes a Gdx2DPixmap, whether the image is made blank at a
 * size and format or decoded from a file's bytes.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;

/**
 * The game's pixmap: a libGDX Pixmap that keeps its native Gdx2DPixmap at hand.
 */
public class Pixmap extends com.badlogic.gdx.graphics.Pixmap {
   public final Gdx2DPixmap nativePixmap;

   public Pixmap(int width, int height, Format format) {
      this(new Gdx2DPixmap(width, height, Format.toGdx2DPixmapFormat(format)));
      // a new image starts clear, as libGDX's own does; native memory is not zeroed
      nativePixmap.clear(0);
   }

   /** Decodes a PNG, JPEG or BMP file. */
   public Pixmap(FileHandle file) {
      this(decode(file));
   }

   /**
    * Reads the whole file into memory and decodes it natively; if decoding throws an IOException,
    * it is rethrown as a GdxRuntimeException that names the file.
    */
   public static Gdx2DPixmap decode(FileHandle file) {
      try {
         byte[] bytes = file.readBytes();
         return new Gdx2DPixmap(bytes, 0, bytes.length, 0);
      } catch (IOException e) {
         throw new GdxRuntimeException("Couldn't load file: " + file, e);
      }
   }

   public Pixmap(Gdx2DPixmap nativePixmap) {
      super(nativePixmap);
      this.nativePixmap = nativePixmap;
   }

   /**
    * Copies the source region at (srcX, srcY) to this pixmap's top-left corner.
    */
   public void drawPixmap(com.badlogic.gdx.graphics.Pixmap source, int srcX, int srcY, int srcWidth, int srcHeight) {
      this.drawPixmap(source, 0, 0, srcX, srcY, srcWidth, srcHeight);
   }
}
