/*
 * Holds an item's rarity and its base stats, plus a derived copy built from them at construction.
 * Slot types are filled lazily from the base stats' tags.
 */
package app.ui;

public final class ItemStats {
   public final SlotState baseStats;
   public final SlotState derivedStats;
   public byte rarity;
   public SkinColor[] typeCache;
   public HatState[] effects;

   public ItemStats(byte rarity, SlotState stats) {
      this.typeCache = new SkinColor[EquipSlot.all.length];
      this.effects = HatState.createAll();
      this.rarity = rarity;
      this.baseStats = stats;
      this.derivedStats = new SlotState(stats);
   }

   public final SlotState getBaseStats() {
      return this.baseStats;
   }

   public final SlotState getDerivedStats() {
      return this.derivedStats;
   }

   public final short getStat(EquipSlot slot) {
      short value;
      // Base values 359 and 361 read one higher unless the slot's type is PAL1_0. For example, 359
      // with any other type returns 360.
      return (value = this.baseStats.slots[slot.id]) != 359 && value != 361 || this.getType(slot) == SkinColor.PAL1_0 ? value : (short)(value + 1);
   }

   public final SkinColor getType(EquipSlot slot) {
      SkinColor[] cache;
      SkinColor cached;
      // A null entry means not yet computed. A non-null fromTag result is stored and reused
      // without reading the tags again.
      return (cached = (cache = this.typeCache)[slot.id]) != null ? cached : (cache[slot.id] = SkinColor.fromTag(this.baseStats.tags[slot.id]));
   }
}
