/*
 * Abstract record of short stats (level, experience, speed, health, armor and mana) plus a kind,
 * an id, an alive flag and a state byte, with a static helper that remaps small codes. catchChance
 * and multiplier start at 1, and the other fields start at their zero defaults.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class Collider {
	public byte kind;
	public short id, level, experience, speed, health;
	public short armor;
	public short mana;
	public boolean alive;
	public short catchChance = 1;
	public short multiplier = 1;
	public byte state;

	/**
	 * Codes 1 and 2 map to 0 and 1, while 3 and 4 map to 3 and 2. Any other code gives -1.
	 */
	public static byte mapCode(byte code) {
		switch (code) {
			case 1:
				return 0;
			case 2:
				return 1;
			case 3:
				return 3;
			case 4:
				return 2;
			default:
				return -1;
		}
	}

	public Collider(ByteBuffer buffer) {
		buffer.position();
	}

	public final boolean isValidState() {
		byte currentState = state;
		// Only states 1 and 35 count as valid. The dead state 3 set below does not.
		return currentState == 1 || currentState == 35;
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	public short getExperience() {
		return experience;
	}

	public void setExperience(short experience) {
		this.experience = experience;
	}

	/**
	 * Widens the stored short, so the result is always a whole number.
	 */
	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		// Truncates toward zero before narrowing to short, so 2.9 becomes 2 and -2.9 becomes -2.
		this.speed = (short)((int)(speed));
	}

	public final void setStateDead() {
		// After this call, isValidState returns false until state is set to 1 or 35 again.
		state = 3;
	}
}
