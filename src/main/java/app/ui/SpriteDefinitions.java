/*
 * Looks up NPC animation definitions by a packed key in byIndex and falls back to one shared empty
 * definition, so getDefinition never answers null.
 */
package app.ui;

import java.util.TreeMap;

/**
 * Both maps are raw and sorted, so all keys within one map must be mutually comparable.
 */
public final class SpriteDefinitions {
	public final TreeMap byName = new TreeMap();
	public final TreeMap byIndex = new TreeMap();

	/**
	 * The NPC definitions: byIndex holds each under its type and id. No definition table ships, so
	 * it starts empty, and an NPC without one gets DEFAULT_DEFINITION (one tile each way, no flags
	 * and no frames).
	 */
	public static final SpriteDefinitions instance = new SpriteDefinitions();
	/**
	 * getFrame answers null for every index and getFrames a new empty array on each call, so code
	 * that draws from a definition must allow for both.
	 */
	public static final AnimationSet DEFAULT_DEFINITION = new AnimationSet() {
		@Override
		public SpriteFrame getFrame(int frame) {
			return null;
		}

		@Override
		public boolean isBlocked(int frame) {
			return false;
		}

		@Override
		public SpriteFrame[] getFrames() {
			return new SpriteFrame[0];
		}

		@Override
		public byte getState() {
			return 0;
		}
	};

	/** The sheet that stands for a missing one; SpriteSheets makes every sheet it is asked for. */
	public static final TileType itemTable = new TileType((byte) -1, -1);

	public static SpriteDefinitions getInstance() {
		return instance;
	}

	public AnimationSet getDefinition(short id, byte type) {
		// & binds before |, so the key is type in the upper bits and id's low 16 bits below: type
		// 2 and id 5 give 131077. The key is an Integer, so byIndex keys must be Integers for the
		// TreeMap to compare them.
		Object definition = this.byIndex.get(type << 16 | id & 0xFFFF);
		return definition != null ? (AnimationSet) definition : DEFAULT_DEFINITION;
	}
}
