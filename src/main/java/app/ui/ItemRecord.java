/*
 * Stores an item's mode byte, category, power and level. It always reports kind 3 and returns the
 * stored type as its mode.
 */
package app.ui;

public final class ItemRecord extends Variant{
	public byte type;
	public ItemCategory target;
	public short power;
	public short level;

	@Override
	public final byte getMode(){
		return this.type;
	}

	@Override
	public final byte getKind(){
		return (byte)3;
	}

	/**
	 * The buffPoint and buffLevel arguments become the power and level fields.
	 */
	public ItemRecord(final byte type, final ItemCategory target_, final short buffPoint, final short buffLevel){
		super();
		this.type = type;
		this.target = target_;
		this.power = buffPoint;
		this.level = buffLevel;
	}
}
