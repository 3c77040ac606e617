/*
 * Pixmap loader that splits loading into two steps sharing one field. loadAsync reads the file
 * into pendingValue, and loadSync returns that pixmap and clears the field, so each pixmap is
 * handed over once. loadSync returns null unless loadAsync ran first, and a second loadAsync
 * before loadSync replaces the first pixmap. No dependencies are reported.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

public final class PendingResourceLoader extends ResourceLoader
{
   public Pixmap pendingValue;
   
   public PendingResourceLoader(final PathResolver resolver) {
      super(resolver);
   }
   
   @Override
   public final Object loadSync(final AssetManager context, final String s, final FileHandle resource, final BaseTexture params) {
      final PixmapParameters textureFile = (PixmapParameters)params;
      final Pixmap pendingValue = this.pendingValue;
      this.pendingValue = null;
      return pendingValue;
   }
   
   @Override
   public final void loadAsync(final AssetManager context, final String s, final FileHandle resource, final BaseTexture params) {
      final PixmapParameters textureFile = (PixmapParameters)params;
      this.pendingValue = null;
      this.pendingValue = new Pixmap(resource);
   }
   
   @Override
   public final ActorList getDependencies(final String s, final FileHandle resource, final BaseTexture params) {
      final PixmapParameters textureFile = (PixmapParameters)params;
      return null;
   }
}
