/*
 * Abstract base whose subclasses must supply a kind; flags and mode default to 0, and shorts and
 * modules default to empty arrays.
 */
package app.ui;

public abstract class Variant extends AbstractBase {

	public abstract byte getKind();

	public int getFlags() {
		return 0;
	}

	public byte getMode() {
		return 0;
	}

	public short[] getShorts() {
		return new short[]{};
	}

	public RewardInfo[] getModules() {
		return new RewardInfo[]{};
	}

}
