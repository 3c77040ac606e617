/*
 * Decodes a metrics record from the connection's buffer and, when a HUD stage exists, passes every
 * decoded value to its renderer in one call. read consumes a fixed header (a short of flags, then
 * five ints), followed by four band tables in a fixed order, each prefixed by a one-byte entry
 * count. handle only copies the fields to locals and forwards them, so read must run first.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Inbound record carrying layout metrics and four band tables, applied to the HUD stage renderer.
 */
public final class MetricsRecord extends NetworkTask {
	public int totalWidth;
	public int totalHeight;
	public int ascent;
	public int originX;
	public int originY;
	public int innerWidth;
	public int innerHeight;
	public short flags;
	public Band[] horizontalBands;
	public Band[] verticalBands;
	public Band[] cornerBands;
	public Band[] edgeBands;

	public MetricsRecord(CompressedConnection connection, ByteBuffer buffer) {
		super(connection, buffer);
	}

	@Override
	public final void read() {
		// The wire order differs from the declaration order: flags come first even though they are
		// declared last.
		this.flags = this.buffer.getShort();
		this.totalWidth = this.buffer.getInt();
		this.totalHeight = this.buffer.getInt();
		this.ascent = this.buffer.getInt();
		this.originX = this.buffer.getInt();
		this.originY = this.buffer.getInt();
		// These are derived, not read: a total width of 800 with originX 20 gives an innerWidth of
		// 780.
		this.innerWidth = this.totalWidth - this.originX;
		this.innerHeight = this.totalHeight - this.originY;
		// The count is a signed byte, so a table holds at most 127 entries, and a negative count
		// throws NegativeArraySizeException.
		Band[] bands = new Band[this.buffer.get()];

		Band band;
		for(int i = 0; i < bands.length; ++i) {
			band = bands[i] = new Band(this.buffer.getShort());
			band.value = this.buffer.getInt();
		}

		this.horizontalBands = bands;
		bands = new Band[this.buffer.get()];

		for(int i = 0; i < bands.length; ++i) {
			// Unlike the other three tables, vertical band keys are a single byte, so each entry
			// here takes five bytes instead of six.
			band = bands[i] = new Band(this.buffer.get());
			band.value = this.buffer.getInt();
		}

		this.verticalBands = bands;
		bands = new Band[this.buffer.get()];

		for(int i = 0; i < bands.length; ++i) {
			band = bands[i] = new Band(this.buffer.getShort());
			band.value = this.buffer.getInt();
		}

		this.cornerBands = bands;
		bands = new Band[this.buffer.get()];

		for(int i = 0; i < bands.length; ++i) {
			band = bands[i] = new Band(this.buffer.getShort());
			band.value = this.buffer.getInt();
		}

		this.edgeBands = bands;
	}

	@Override
	public final void handle() {
		GameContext context;
		if ((context = GameClient.gameHandle) != null) {
			int totalWidth = this.totalWidth;
			int totalHeight = this.totalHeight;
			int ascent = this.ascent;
			int originX = this.originX;
			int originY = this.originY;
			int innerWidth = this.innerWidth;
			int innerHeight = this.innerHeight;
			short flags = this.flags;
			Band[] horizontal = this.horizontalBands;
			Band[] vertical = this.verticalBands;
			Band[] corner = this.cornerBands;
			Band[] edge = this.edgeBands;
			GameHud hud;
			HudStage stage;
			// Without a HUD screen or stage the record is dropped; nothing is kept for later.
			if ((hud = context.dialogs.hudScreen) != null && (stage = hud.stage) != null) {
				stage.renderer.applyMetrics(totalWidth, totalHeight, ascent, originX, originY, innerWidth, innerHeight, flags, horizontal, vertical, corner, edge);
			}

		}
	}
}
