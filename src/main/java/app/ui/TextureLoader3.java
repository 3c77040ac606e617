/*
 * Loads a texture in two phases for an asset manager. loadAsync prepares texture data in the
 * shared frame, taken from a callback source in the settings or created from the file, and
 * loadSync then loads that data into a supplied or new Texture and applies the filter and wrap
 * settings. Because the frame carries data between the calls, loadAsync must run before loadSync
 * for the same asset.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public final class TextureLoader3 extends ResourceLoader {
   public TextureFrame frame;

   public TextureLoader3(PathResolver resolver) {
      super(resolver);
      this.frame = new TextureFrame();
   }

   @Override
   public final Object loadSync(AssetManager manager, String fileName, FileHandle file, BaseTexture parameter) {
      BaseTextureSettings settings = (BaseTextureSettings)parameter;
      TextureFrame frame;
      Texture result;
      if ((frame = this.frame) == null) {
         result = null;
      } else {
         Texture texture;
         // A texture supplied through the settings is reloaded from the prepared data instead of a
         // new one being created.
         if ((texture = frame.texture) != null) {
            texture.load(frame.pivot);
            result = texture;
         } else {
            result = new Texture(this.frame.pivot);
         }

         // Without settings the texture keeps its default filter and wrap.
         if (settings != null) {
            result.setFilter(settings.minFilter, settings.magFilter);
            result.setWrap(settings.wrapU, settings.wrapV);
         }
      }

      return result;
   }

   @Override
   public final void loadAsync(AssetManager manager, String fileName, FileHandle file, BaseTexture parameter) {
      BaseTextureSettings settings = (BaseTextureSettings)parameter;
      TextureSource2 source;
      if (settings != null && (source = settings.callback) != null) {
         TextureFrame frame = this.frame;
         frame.pivot = source;
         frame.texture = settings.texture;
      } else {
         Pixmap.Format format = null;
         boolean premultiplied = false;
         // The texture is cleared first so that, with no settings, a texture from an earlier load
         // is not reused.
         TextureFrame frame;
         (frame = this.frame).texture = null;
         if (settings != null) {
            format = settings.textureData;
            premultiplied = settings.premultiplied;
            frame.texture = settings.texture;
         }

         frame.pivot = TextureFactory.create(file, format, premultiplied);
      }

      // Data that is not ready yet is reset here, before loadSync uses it.
      if (!this.frame.pivot.isReady()) {
         this.frame.pivot.reset();
      }

   }

   @Override
   public final ActorList getDependencies(String fileName, FileHandle file, BaseTexture parameter) {
      BaseTextureSettings settings = (BaseTextureSettings)parameter;
      return null;
   }
}
