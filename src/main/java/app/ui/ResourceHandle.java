package app.ui;

import com.badlogic.gdx.files.FileHandle;

/**
 * Wraps one FileHandle in a final field that cannot be reassigned.
 */
public final class ResourceHandle {
   public final FileHandle handle;

   public ResourceHandle(FileHandle handle) {
      this.handle = handle;
   }
}
