/*
 * Holds one listed entry's id, texts, price, label, date, count, tags and five bit masks, and
 * tests whether a requested mask is covered by one of them.
 */
package app.ui;

public final class InfoBlock {
	public final int id;
	public String title, subtitle;
	public int price;
	public String label;
    public String[] tags;
	public short attackMask, defenseMask, specialMask, speedMask, statusMask;
	public int count;
	public int date;

	/**
	 * date is the guild's creation, in seconds since 1970.
	 */
	public InfoBlock(int id, String title, String subtitle, int price, String label, int date, short attackMask, short defenseMask, short specialMask, short speedMask, short statusMask, int count, String[] tags) {
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
		this.price = price;
		this.label = label;
		this.date = date;
		this.attackMask = attackMask;
		this.defenseMask = defenseMask;
		this.specialMask = specialMask;
		this.speedMask = speedMask;
		this.statusMask = statusMask;
		this.count = count;
        this.tags = tags;
	}

    public final String getLabel() {
        return label;
    }

	public final boolean hasCount() {
		return count > 0;
	}

    public final boolean matchesMask(GuildPermission maskType, short mask) {
        // True when every bit of mask is already set in the mask chosen by the ordinal. Ordinal 5
        // always passes, and ordinal 0 or any unlisted one uses statusMask. For example, speedMask
        // 0b0110 with mask 0b0010 gives 0110 == 0110, which is true, while mask 0b1000 gives 1110,
        // which is false.
        return switch (maskType.ordinal()) {
            case 1 -> (speedMask | mask) == speedMask;
            case 2 -> (specialMask | mask) == specialMask;
            case 3 -> (defenseMask | mask) == defenseMask;
            case 4 -> (attackMask | mask) == attackMask;
            case 5 -> true;
            default -> (statusMask | mask) == statusMask;
        };
    }
}
