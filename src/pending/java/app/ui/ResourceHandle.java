package app.ui;

/**
 * Wraps one Resource in a final field that cannot be reassigned.
 */
public final class ResourceHandle {
   public final Resource handle;

   public ResourceHandle(Resource handle) {
      this.handle = handle;
   }
}
