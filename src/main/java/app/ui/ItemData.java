package app.ui;

import org.slf4j.LoggerFactory;

public final class ItemData {
	static {
		// The logger is requested and not kept.
		LoggerFactory.getLogger(ItemData.class);
	}

	public final int id;
	public String name;
	public String description = "";
	public int price;
	public byte category;
	public int weight;
	public long seed;

	public int maxHp;
	public int attack;
	public int defense;
	public short speed;
	/**
	 * Fields the constructor does not take, such as colorCode, tier, stage, rate and layer, keep
	 * their defaults until set directly.
	 */
	public int shield = 0;
	public byte rarity;
	/** The badges the player holds. */
	public byte badges;
	/** How many bag and box upgrades the player has used. */
	public byte bagUpgrades;
	public byte boxUpgrades;
	public byte colorCode;
	public byte tier;
	public byte stage;
	public short rate;
	public short layer;
	public byte mode = 0;
	public short phase = 0;
	public short slot = 0;
	public short lane = 0;
	public short tint = 0;
	public Rarity kind = Rarity.NONE;
	public short score;
	public byte region;
	public int flags;
	/** The local player entity's flags, as the server last set them. */
	public byte stateFlags;

	public byte variant = 0;
	public byte style = 0;
	public byte group = 0;

	public final Object lock = new Object();
	public Flag[] rules = Flag.EMPTY_ARRAY;

	public ItemData(int id, String name, String description, int price, byte category, int weight, long seed, int maxHp, int attack, int defense, short speed, int shield,
			byte rarity, byte mode, short score, byte region, int flags, byte variant, byte style, byte group) {
		// called for its side effect, the result is not kept
		SeasonClock.getInstance().getMonthSeason();
		this.id = id;
		this.name = name;
		this.description = description;
		this.price = price;
		this.category = category;
		this.weight = weight;

		this.seed = seed;
		this.maxHp = maxHp;
		this.attack = attack;
		this.defense = defense;
		this.speed = speed;
		this.shield = shield;
		this.rarity = rarity;
		this.mode = mode;
		this.score = score;
		this.region = region;
		this.flags = flags;
		this.variant = variant;
		this.style = style;
		this.group = group;
	}

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	public int getPrice() {
		return this.price;
	}

	public byte getCategory() {
		return this.category;
	}

	public int getWeight() {
		return this.weight;
	}

	public long getSeed() {
		return this.seed;
	}

	public int getMaxHp() {
		return this.maxHp;
	}

	public int getAttack() {
		return this.attack;
	}

	public int getDefense() {
		return this.defense;
	}

	public short getSpeed() {
		return this.speed;
	}

	public int getShield() {
		return this.shield;
	}

	public byte getColorCode() {
		return this.colorCode;
	}

	public byte getTier() {
		return this.tier;
	}

	public byte getStage() {
		return this.stage;
	}

	public short getRate() {
		return this.rate;
	}

	public short getLayer() {
		return this.layer;
	}

	public short getScore() {
		return this.score;
	}

	/**
	 * Bit index is row * 3 + col, so row 1, col 2 tests bit 5; true only when that bit is already
	 * set in flags.
	 */
	public boolean hasFlag(byte row, byte col) {
		// Java masks an int shift count to its low 5 bits, so index 33 tests bit 1.
		return (this.flags | (1 << (row * 3 + col))) == this.flags;
	}

	public byte getStyle() {
		return this.style;
	}

	// true for names of the form 'd' followed by one or more digits
	public boolean isDummy() {
		String n = name;
		if (n.length() >= 2 && n.charAt(0) == 'd') {
			for (int i=1;i<n.length();i++) {
				final char ch = n.charAt(i);
				if (ch < '0' || ch > '9') {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	// A character's record read as its save slot's summary (PendingRequest.getSummary): the second
	// text is the nickname, defense the money (as the shop reads the player's), seed the save time
	// in seconds and weight the play time in seconds.

	public boolean hasNickname() {
		return this.description != null;
	}

	public String getNickname() {
		return this.description;
	}

	public int getMoney() {
		return this.defense;
	}

	public long getSavedAt() {
		return this.seed;
	}

	public int getPlaytime() {
		return this.weight;
	}
}
