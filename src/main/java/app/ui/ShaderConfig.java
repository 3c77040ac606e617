package app.ui;

public class ShaderConfig {
	public String name = null;
	public String label = null;
	public int priority = 2;
	public int speed = 5;
	public int size = 12;
	public boolean enabled = true;
	public int groupId = -1;
	public int slotIndex = -1;

	public ShaderConfig() {
	}

	/**
	 * Sets only name and label; every other field keeps the defaults above.
	 */
	public ShaderConfig(String name, String label) {
		this.name = name;
		this.label = label;
	}
}
