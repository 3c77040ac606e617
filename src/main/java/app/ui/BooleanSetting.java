/*
 * Holds one mutable flag, false unless given to the constructor.
 */
package app.ui;

public final class BooleanSetting extends BaseTexture {
	
	public boolean enabled;
	{
		this.enabled = false;
	}

	public BooleanSetting(boolean enabled) {
		this.enabled = enabled;
	}
	
	public BooleanSetting() {
		
	}

}
