/*
 * Abstract base that passes a PathResolver up to BaseContainer and leaves createHandle for
 * subclasses to implement.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

public abstract class BaseHandler extends BaseContainer {
   public BaseHandler(PathResolver resolver) {
      super(resolver);
   }

   public abstract Object createHandle(AssetManager context, String name, FileHandle resource, BaseTexture texture);
}
