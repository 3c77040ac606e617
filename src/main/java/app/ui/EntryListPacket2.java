/*
 * Decodes a list of entries from a network buffer in read, then in handle forwards the header
 * short, the count byte and the entries to the world's filter sink when one is set.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntryListPacket2 extends NetworkTask {
	
	public EntryListPacket2(CompressedConnection buffer, ByteBuffer data) {
		super(buffer, data);
	}

	public short id; // 2 bytes

	public byte count; // 1 byte

	public TradeRequestEntry[] entries;
	
	
	@Override
	public final void read()  {
		id = this.buffer.getShort();
		count = this.buffer.get();
		// The array length is a separate variable-length integer, not count, which is only
		// forwarded.
		entries = new TradeRequestEntry[readVarInt()];

		for (int i = 0; i < entries.length; i++) {
			// Each entry is laid out as an int, a one-byte page code, two ints, then a one-byte
			// count of appearance records.
			int pokedexId = this.buffer.getInt();
			TileMap page = TileMap.fromCode(this.buffer.get());
			
			int value1 = this.buffer.getInt();
			int value2 = this.buffer.getInt();
			SlotInfo[] survey = new SlotInfo[this.buffer.get()];
			for (int j = 0; j < survey.length; j++) {
				survey[j] = readAppearance();
			}

			entries[i] = new TradeRequestEntry(pokedexId, page, value1, value2, survey);
		}
	}
	

	@Override
	public final void handle() {
		GameSession gameSession = getGameState();
		short revision = id;
		byte page = count;
		TradeRequestEntry[] pokedexEntries = entries;
		
		// The session is cast to GameContext; with no sink set, the entries are dropped.
		FilterSink encounterSink = ((GameContext) gameSession).context.world.filterSink;
		if (encounterSink != null) {
			encounterSink.onEntries(revision, page, pokedexEntries);
		}
	}

}
