/*
 * Wraps a TimedEvent and, at construction, looks up its Item2 in the ItemRegistry by the event's
 * priority. The getters read event fields directly, while name, description and ordering defer to
 * that Item2.
 */
package app.ui;

/**
 * Item entry class representing an item instance with a definition.
 */
public final class ItemEntry2 implements Comparable {
	
	public final TimedEvent def;
	public final Item2 type;
	
	public ItemEntry2(final TimedEvent def) {
		this.def = def;
		type = ItemRegistry.getInstance().getOrCreate(def.getPriority());
	}
	
	public int getLevel() {
		return def.id;
	}
	
	public short getSlot() {
		return def.priority;
	}
	
	public short getDamage() {
		return def.delay;
	}
	
	public TimedEvent getDef() {
		return def;
	}
	
	public String getName() {
		
		return Strings4.getString(type.nameId);
	}
	
	public String getDescription() {
		return type.getDisplayName(def.kind);
	}
	
	public Item2 getTypeInfo() {
		return type;
	}
	
	@Override
	public int compareTo(final Object object) {
		
		final ItemEntry2 cmp = (ItemEntry2) object;
		
		int diff = 0;
		
		// A null argument or a null type on either side gives 0, so such entries compare as equal
		// to any other.
		if (type != null && cmp != null && cmp.type != null) {
			diff = type.compareItems(cmp.type);
		}
		
		return diff;
	}
}
