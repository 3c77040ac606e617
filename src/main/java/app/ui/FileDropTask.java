/*
 * A Runnable that carries the drop callback and the dropped paths, posted so that the paths reach
 * the window's listener on the loop's thread.
 */
package app.ui;

/**
 * Hands the paths of files dropped on the window to its listener, on the loop's thread.
 */
public final class FileDropTask implements Runnable {
   public final FileDropCallback owner;
   public final String[] paths;

   public FileDropTask(FileDropCallback owner, String[] paths) {
      this.owner = owner;
      this.paths = paths;
   }

   @Override
   public final void run() {
      SoundSystem listener;
      // Without a listener on the window the drop is ignored.
      if ((listener = this.owner.dropTarget.soundSystem) != null) {
         // The listener is read once into a local, so the null check and the call see the same
         // object.
         listener.filesDropped(this.paths);
      }
   }
}
