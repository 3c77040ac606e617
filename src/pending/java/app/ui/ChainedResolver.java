package app.ui;

public final class ChainedResolver implements PathResolver {
   public PathResolver[] resolvers;

   public ChainedResolver(PathResolver... resolvers) {
      this.resolvers = resolvers;
   }

   @Override
   public final Resource resolve(String path) {
      Resource resource = null;

      for(int i = 0; i < this.resolvers.length; ++i) {
         if ((resource = this.resolvers[i].resolve(path)) != null && resource.isAvailable()) {
            return resource;
         }
      }

      return resource;
   }
}
