/*
 * Weak reference to a palette that keeps an Integer key, which stays readable after the palette is
 * collected.
 */
package app.ui;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class KeyedWeakReference extends WeakReference
{
   public final Object key;
   
   public KeyedWeakReference(final Integer key, final Rgb555Palette referent, final ReferenceQueue referenceQueue) {
      super(referent, referenceQueue);
      this.key = key;
   }
   
}
