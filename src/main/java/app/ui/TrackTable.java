/*
 * Wraps an IntMap of Track values under a changeable index; hasEntry tests a key, and getTrack
 * casts what is stored under it.
 */
package app.ui;

/**
 * Maps integer keys to Track entries for one index.
 */
public final class TrackTable {
   /**
    * Public and not final, unlike entries, so it can be changed after construction.
    */
   public int index;
   public final IntMap entries = new IntMap();

   public TrackTable(int index) {
      this.index = index;
   }

   public final boolean hasEntry(int key) {
      return this.entries.containsKey(key);
   }

   /**
    * The cast assumes every value stored under a key is a Track; call hasEntry first when the key
    * may be absent.
    */
   public final Track getTrack(int key) {
      return (Track)this.entries.get(key);
   }
}
