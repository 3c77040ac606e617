/*
 * An immutable record of one encounter entry; the survey array is stored as passed.
 */
package app.ui;

/**
 * One entry of an encounter list (EntryListPacket2): the species' dex id, its page, two values and
 * the appearances seen of it.
 */
public final class TradeRequestEntry {
	public final int pokedexId;
	public final TileMap page;
	public final int value1;
	public final int value2;
	public final SlotInfo[] survey;

	public TradeRequestEntry(int pokedexId, TileMap page, int value1, int value2, SlotInfo[] survey) {
		this.pokedexId = pokedexId;
		this.page = page;
		this.value1 = value1;
		this.value2 = value2;
		this.survey = survey;
	}
}
