/*
 * A libGDX Pool with initial capacity 16 whose new objects are ActorList instances built with
 * false and 100.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool;

public final class ObjectPoolFactory extends Pool {
   @Override
   public final Object newObject() {
      return new ActorList(false, 100);
   }

   public ObjectPoolFactory() {
      super(16);
   }
}
