/*
 * Holds the resolver that every loader shares and passes file names straight to it. Each subclass
 * reports the assets a file needs, given the request's parameter.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

/**
 * Root of the asset loaders: resolves file names through its resolver and lists each asset's
 * dependencies.
 */
public abstract class BaseContainer {
   public final PathResolver resolver;

   public BaseContainer(PathResolver resolver) {
      this.resolver = resolver;
   }

   public FileHandle resolve(String fileName) {
      return this.resolver.resolve(fileName);
   }

   public abstract ActorList getDependencies(String fileName, FileHandle file, BaseTexture parameter);
}
