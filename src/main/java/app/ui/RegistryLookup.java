/*
 * Caches a StatRecord for each byte key. getOrCreate returns the stored record, or builds one with
 * an empty name and six zeroed ints and stores it, so later calls get the same object.
 */
package app.ui;

public final class RegistryLookup {
   public ByteObjectMap cache = new ByteObjectMap();

   public final StatRecord getOrCreate(byte key) {
      StatRecord record = (StatRecord)this.cache.get(key);
      if (record == null) {
         record = new StatRecord(key, "", new int[6]);
         this.cache.put(key, record);
      }

      return record;
   }
}
