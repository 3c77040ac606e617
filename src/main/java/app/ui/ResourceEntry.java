/*
 * Holds one named resource's bytes together with whether those bytes are compressed.
 */
package app.ui;

public final class ResourceEntry {
   public byte[] data;
   public String name;
   public boolean compressed;

   public ResourceEntry(byte[] data, String name, boolean compressed) {
      this.data = data;
      this.name = name;
      this.compressed = compressed;
   }
}
