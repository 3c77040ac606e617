/*
 * Enum of 25 entries whose raised and lowered stats are derived from ordinal arithmetic in the
 * constructor, plus a static holder for the last route received.
 */
package app.ui;

/**
 * The 25 natures of a creature. The code is the ordinal; code / 5 picks the stat that the nature
 * raises by a tenth and code % 5 the one it lowers, both counted from attack, so the five natures
 * whose two picks fall together change nothing.
 */
public enum RouteKind {
	NATURE0,
	NATURE1,
	NATURE2,
	NATURE3,
	NATURE4,
	NATURE5,
	NATURE6,
	NATURE7,
	NATURE8,
	NATURE9,
	NATURE10,
	NATURE11,
	NATURE12,
	NATURE13,
	NATURE14,
	NATURE15,
	NATURE16,
	NATURE17,
	NATURE18,
	NATURE19,
	NATURE20,
	NATURE21,
	NATURE22,
	NATURE23,
	NATURE24;

	public static final RouteKind[] ALL = values();

	public final byte code;
	public final Group raisedStat;
	public final Group loweredStat;

	RouteKind() {
		this.code = (byte)this.ordinal();
		// Example: NATURE7 gives raised 7 / 5 = 1 and lowered 7 % 5 = 2, which become Group codes
		// 2 and 3; NATURE6 gives 1 and 1, so both stats are null.
		int raised = this.ordinal() / 5;
		int lowered = this.ordinal() % 5;
		// The +1 shifts picks 0 to 4 onto Group codes 1 to 5.
		this.raisedStat = raised == lowered ? null : Group.fromCode(raised + 1);
		this.loweredStat = raised == lowered ? null : Group.fromCode(lowered + 1);
	}

	/**
	 * A code outside 0 to 24 gives null.
	 */
	public static RouteKind fromCode(int code) {
		// The bounds check keeps negative or oversized codes from indexing ALL.
		return code >= 0 && code < ALL.length ? ALL[code] : null;
	}

	public final String getName() {
		return this.name();
	}

	/** The route that the last record from the server named; null until one arrives. */
	public static RouteKind route;

	/**
	 * A negative byte or one above 24 sets route to null, replacing any earlier route.
	 */
	public static void setRoute(byte code) {
		route = fromCode(code);
	}
}
