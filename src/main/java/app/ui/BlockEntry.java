/*
 * An entry record whose seven constructor values are final. The payload fields for each type start
 * null and are set afterwards, while stats is always a fresh array of six zeros.
 */
package app.ui;

/**
 * One entry of a NamedBlock: its slot in the block, its type (0 an event, 1 a unit with six
 * stats, 3 flags, 4 an action) and the payload of that type.
 */
public final class BlockEntry {
   public final int layoutId;
   public final byte key;
   public final boolean active;
   public final byte typeCode;
   public final int id;
   public final int index;
   public final short value;
   public TimedEvent entry;
   public Creature creature;
   public final short[] stats = new short[6];
   public Flags flags;
   public ActionDescriptor descriptor;

   public BlockEntry(int layoutId, byte slot, boolean active, byte typeCode, int id, int index, short value) {
      this.layoutId = layoutId;
      // The slot parameter is kept as key.
      this.key = slot;
      this.active = active;
      this.typeCode = typeCode;
      this.id = id;
      this.index = index;
      this.value = value;
   }
}
