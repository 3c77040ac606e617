/*
 * Holds one of three record kinds. Each constructor accepts only its own kind (0, 2 or 1) and
 * throws RuntimeException otherwise. Fields a kind does not set keep their defaults: -1 for slot
 * and level, and zero or false elsewhere. Records order by the order field alone.
 */
package app.ui;

/**
 * Record of one of three kinds, compared by order.
 */
public final class TileRecord implements Comparable {
	
	public byte kind = -1;
	public short id;
	public short minStat;
	public short order = -1;
	public short code;
	public byte slot = -1;
	public byte level = -1;
	public boolean stackable;
	public boolean visible;
	
	public TileRecord(final byte kind, final short id, final short minStat, final short order) {
		
		if (kind == 0) {
			
			this.kind = kind;
			this.id = id;
			this.minStat = minStat;
			this.order = order;
			// Kind 0 replaces slot's -1 default with 0, while level stays -1.
			slot = 0;
		} else {
			
			throw new RuntimeException("");
		}
	}
	
	public TileRecord(final byte kind, final short code, final short order) {
		
		if (kind == 2) {
			
			this.kind = kind;
			this.code = code;
			this.order = order;
		} else {
			
			throw new RuntimeException("");
		}
	}
	
	public TileRecord(final byte kind, final short id, final byte slot, final byte level, final boolean stackable,
		final boolean visible, final short order) {
		
		if (kind == 1) {
			
			this.kind = kind;
			this.id = id;
			this.order = order;
			this.slot = slot;
			this.level = level;
			this.stackable = stackable;
			this.visible = visible;
			// Kind 1 always gets minStat 1, whatever the caller wants.
			minStat = 1;
		} else {
			
			throw new RuntimeException("");
		}
	}
	
	@Override
	public int compareTo(final Object object) {
		
		final short orderID = ((TileRecord) object).order;
		final short orderID_this = order;
		
		// Sorts ascending: with this.order 5 and the other's 3, the result is 1, so this record
		// comes after the other.
		int diff = (orderID == orderID_this) ? 0 : ((orderID < orderID_this) ? 1 : -1);
		
		return diff;
	}
}
