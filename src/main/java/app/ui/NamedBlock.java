/*
 * Holds one block's fields as they were read; all of them are final except entries. entries is a
 * raw Map that stays null until something assigns it, so readers must check it before use.
 */
package app.ui;

import java.util.Map;

/**
 * A named block read from the server (RecordDecoder.readNamedBlock): who owns it, its layout, its
 * name or alias, title and note, and its entries by key.
 */
public final class NamedBlock {
   public final int id;
   public final int ownerId;
   public final int layoutId;
   public final String name;
   public final String alias;
   public final int created;
   public final String title;
   public final String note;
   public final byte status;
   public Map entries;

   public NamedBlock(int id, int ownerId, int layoutId, String name, String alias, int created, String title, String note, byte status) {
      this.id = id;
      this.ownerId = ownerId;
      this.layoutId = layoutId;
      this.name = name;
      this.alias = alias;
      this.created = created;
      this.title = title;
      this.note = note;
      this.status = status;
   }
}
