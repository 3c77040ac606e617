/*
 * Resolves item sprites through two code-keyed maps, one for plain icons and one for notes. A
 * lookup by id goes through ItemRegistry to an item, a lookup by item tries its sort key and then
 * its itemId, and a lookup by code reads a map. Every path ends with either a sprite or the shared
 * emptyItem placeholder, never null. The get methods are shorthands with isNote false.
 */
package app.ui;

public final class ItemIconRegistry
 {
  public static final ItemIconRegistry instance = new ItemIconRegistry();
  public static ItemIconRegistry getInstance() { return instance; }
   
  /**
   * Callers can compare a result to this shared instance with == to tell that no sprite was found.
   */
  public static final SpriteFrame emptyItem = new SpriteFrame(PixelTexture.PLACEHOLDER);
  public ChatBuffer itemsByCode    = new ChatBuffer();
  public ChatBuffer altItemsByCode = new ChatBuffer();
  public final SpriteFrame getItemById(short itemId)            { return this.findItemById(itemId, false); }
  public final SpriteFrame findItemById(short itemId, boolean isNote)
   {
    // Zero and negative ids return the placeholder without calling ItemRegistry.
    if (itemId < 1)
     { return ItemIconRegistry.emptyItem; }
    // Returns an item even for an id it has not seen.
    Item2 ref = ItemRegistry.instance.getOrCreate(itemId);
    return findItemByRef(ref, isNote);
   }
  
  public final SpriteFrame getItemByRef(Item2 itemRef)          { return this.findItemByRef(itemRef, false); }
  public final SpriteFrame findItemByRef(Item2 itemRef, boolean isNote)
   {
    if (itemRef == null)
     { return ItemIconRegistry.emptyItem; }
    // The sort key is tried first; itemId is used only when the sort key maps to no sprite.
    SpriteFrame sd = findItemByCode(itemRef.getSortKey(), isNote);
    // This is an identity check against the shared placeholder.
    if (sd != ItemIconRegistry.emptyItem)
     { return sd; }
    // For example, if the sort key is 40 with no sprite and the itemId is 12 with one, the sprite
    // for 12 is returned. If neither is mapped, emptyItem comes back from this call.
    return findItemByCode(itemRef.itemId, isNote);
   }
  
  public final SpriteFrame getItemByCode(short itemCode)        { return this.findItemByCode(itemCode, false); }
  public final SpriteFrame findItemByCode(short itemCode, boolean isNote)
   {
    // isNote selects the alternate map; a missing code yields emptyItem, so this never returns
    // null.
    ChatBuffer m = isNote ? altItemsByCode : itemsByCode;
    // The cast assumes both maps hold only SpriteFrame values.
    SpriteFrame sd = (SpriteFrame)m.get(itemCode);
    return sd == null ? ItemIconRegistry.emptyItem : sd;
   }
 }
