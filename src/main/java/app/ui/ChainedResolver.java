/*
 * Tries each resolver in array order and returns the first handle that exists; otherwise returns
 * the last resolver's result, or null when the array is empty.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

public final class ChainedResolver implements PathResolver {
   public PathResolver[] resolvers;

   public ChainedResolver(PathResolver... resolvers) {
      this.resolvers = resolvers;
   }

   @Override
   public final FileHandle resolve(String path) {
      FileHandle resource = null;

      for(int i = 0; i < this.resolvers.length; ++i) {
         if ((resource = this.resolvers[i].resolve(path)) != null && resource.exists()) {
            return resource;
         }
      }

      return resource;
   }
}
