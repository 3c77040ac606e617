/*
 * Owns a list of textures and disposes of them. dispose calls dispose on each one, then empties
 * the list, so a second call has nothing to release.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextureDisposer implements Disposable {
   public ArrayList textures = new ArrayList();
   public FileHandle parent;

   /**
    * The AppFilePath goes into a FileHandle field, so it must be a FileHandle subtype.
    */
   public TextureDisposer(AppFilePath parent) {
      this.parent = parent;
   }

   @Override
   public final void dispose() {
      Iterator iterator = this.textures.iterator();

      while (iterator.hasNext()) {
         // The raw list holds Objects; an entry that is not a Texture makes this cast throw, and
         // the list is then not cleared.
         Texture texture = (Texture)iterator.next();
         texture.dispose();
      }

      this.textures.clear();
   }
}
