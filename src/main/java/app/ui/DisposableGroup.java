/*
 * Holds an entry list, an optional child list and a tile source; disposing it disposes each child
 * and leaves entries and source untouched.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;

public final class DisposableGroup extends GameAssets {
   public EntryList entries = new EntryList((short) 0);
   public ActorList children;

   @Override
   public final void dispose() {
      ActorList list;
      // A null child list makes dispose a no-op; every element must be Disposable or the cast
      // throws.
      if((list = this.children) != null) {
         ItemIterator iterator = list.iterator();

         while(iterator.hasNext()) {
            ((Disposable)iterator.next()).dispose();
         }

      }
   }

   /** Where the map's tiles come from. */
   public final TileSource source = new TileSource();
}
