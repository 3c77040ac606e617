/*
 * Holds one item entry and derives its display text from other registries by kind. Kinds 1 and 5
 * read an Item2 from ItemRegistry, kind 3 reads a GlyphRecord from ItemDefinitions, and every
 * other kind shows "--". getIcon caches kind 1's equipment entry in icon on first use. The flags,
 * part, parts and detail fields serve its use as a wearable definition, where the flag tests are
 * bit masks.
 */
package app.ui;

public final class Item {
   public int slot;
   public ItemCategory template;
   public byte kind;
   public int index = -1;
   public short itemId;
   public int amount;
   public int price;
   public int weight;
   public int rarity;
   public int durability;
   public TimeWindow graphic;
   public byte quality;
   public Item icon;

   public Item(int slot, ItemCategory template, byte kind, short itemId, int amount, int price, int weight, int rarity, int durability, byte quality) {
      this.slot = slot;
      this.template = template;
      this.kind = kind;
      this.itemId = itemId;
      this.amount = amount;
      this.price = price;
      this.weight = weight;
      this.rarity = rarity;
      this.durability = durability;
      this.quality = quality;
   }

   public final ItemCategory getTemplate() {
      return this.template;
   }

   public final byte getKind() {
      return this.kind;
   }

   public final Item getIcon() {
      // Only kind 1 triggers the lookup; other kinds return icon as it stands. The null check
      // makes the lookup run once, unless the entry's equipment is itself null.
      if (this.kind == 1 && this.icon == null) {
         ItemRegistry registry = ItemRegistry.instance;
         short id = this.itemId;
         Item2 entry = registry.getOrCreate(id);
         this.icon = entry.equipment;
      }

      return this.icon;
   }

   public final short getItemId() {
      return this.itemId;
   }

   public final String getTypeName() {
      byte kind = this.kind;
      String name;
      // Kinds 2 and 4 and any unknown value fall to "--", and so does kind 3 when no glyph record
      // exists.
      switch (kind) {
         case 1:
         case 5:
            ItemRegistry registry = ItemRegistry.instance;
            short id = this.itemId;
            Item2 entry = registry.getOrCreate(id);
            name = Strings4.getString(entry.nameId);
            break;
         case 2:
         case 4:
         default:
            name = "--";
            break;
         case 3:
            GlyphRecord glyph = ItemDefinitions.INSTANCE.find(this.itemId);
            if (glyph != null) {
               String glyphName = glyph.getName();
               name = glyphName;
            } else {
               name = "--";
            }
      }

      return name;
   }

   public final String getDescription() {
      byte kind = this.kind;
      String description;
      switch (kind) {
         case 1:
            ItemRegistry registry = ItemRegistry.instance;
            short id = this.itemId;
            Item2 entry = registry.getOrCreate(id);
            StringBuilder builder = new StringBuilder();
            // Stackable entries begin with string 1448 followed by a blank line, then the
            // description text.
            if (entry.stackable) {
               String stackableText = Strings4.getString(1448);
               builder.append(stackableText).append("\n\n");
            }

            // Kind 1 reads description text key 38, while kind 5 further down reads key 28 and
            // gets no stackable prefix.
            int textKey = 38;
            String text = entry.getDescriptionText(textKey);
            builder.append(text);
            description = builder.toString();
            break;
         case 2:
         case 4:
         default:
            description = "--";
            break;
         case 3:
            ItemDefinitions lookup = ItemDefinitions.INSTANCE;
            short glyphId = this.itemId;
            GlyphRecord glyph = lookup.find(glyphId);
            if (glyph != null) {
               // Glyphs that are not localized share string 1451; localized ones use 295000 plus
               // nameId, so nameId 12 gives string 295012.
               if (!glyph.localized) {
                  description = Strings4.getString(1451);
               } else {
                  int stringId = 295000 + glyph.nameId;
                  description = Strings4.getString(stringId);
               }
            } else {
               description = "--";
            }
            break;
         case 5:
            ItemRegistry otherRegistry = ItemRegistry.instance;
            short otherId = this.itemId;
            Item2 otherEntry = otherRegistry.getOrCreate(otherId);
            int otherTextKey = 28;
            String otherText = otherEntry.getDescriptionText(otherTextKey);
            description = otherText;
      }

      return description;
   }

   public final int getAmount() {
      return this.amount;
   }

   public final int getPrice() {
      return this.price;
   }

   public final int getWeight() {
      return this.weight;
   }

   public final int getDurability() {
      return this.durability;
   }

   public final TimeWindow getGraphic() {
      return this.graphic;
   }

   public final byte getQuality() {
      return this.quality;
   }

   // As a wearable definition held by its EquipSlot: flag 1 or 2 ties it to a body type, 4 keeps it
   // off offer, 8 lets it take a dye, whose colour its name then shows.
   public int flags;
   public EquipSlot part;
   public StatRecord info;
   public ItemPart[] parts;

   public final boolean hasFlag(int flag) {
      // True when any bit of the mask is set: flags 12 with mask 4 gives true, and mask 0 always
      // gives false.
      return (this.flags & flag) != 0;
   }

   /**
    * Available only while bit 4 is clear.
    */
   public final boolean isAvailable() {
      return !this.hasFlag(4);
   }

   public final boolean isDyeable() {
      return this.hasFlag(8);
   }

   /**
    * Same bit 8 test as isDyeable.
    */
   public final boolean hasDisplayName() {
      return this.isDyeable();
   }

   /** The wearable's sprite sheet in the given pose. */
   public final SpriteSheet getSheet(ActionKind pose) {
      // Builds a new SpriteSheet on each call; nothing is cached.
      return new SpriteSheet(pose, this.part, this.itemId);
   }

   /** As a wardrobe row: its name, and the text of its second column. */
   public String detail;

   public final String getName() {
      // Follows the kind rules of getTypeName, so a kind without a name source gives "--".
      return this.getTypeName();
   }

   /** A piece that takes a dye gets the dye wheel button in the wardrobe (RecordEntryTask). */
   public final boolean isRecordable() {
      return this.isDyeable();
   }
}
