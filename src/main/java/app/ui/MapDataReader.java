/*
 * Decodes a network message into an Episode in read, attaching its rating entries and a map from
 * key to Flags. onReady installs the Episode as the game state's current model; handle does
 * nothing.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class MapDataReader extends NetworkTask
{
	public Episode mapData;

	public MapDataReader(final CompressedConnection connection, final ByteBuffer buffer)
	{
		super(connection, buffer);
	}

	@Override
	public void read()
	{
		this.mapData = readSettings();
		// Each rating record is a byte passed to RatingEntry, an int, then the text string.
		RatingEntry[] ratings = new RatingEntry[readVarInt()];
		for (int i = 0; i < ratings.length; ++i)
		{
			final int showId = this.mapData.showId;
			final RatingEntry rating = new RatingEntry(this.buffer.get());
			// The int is read only to move the buffer past it.
			this.buffer.getInt();
			ratings[i] = rating;
			rating.setText(this.readString());
		}
		this.mapData.ratings = ratings;
		Flags[] flags = new Flags[readVarInt()];
		for (int i = 0; i < flags.length; ++i) {
			flags[i] = readFlags(mapData.showId);
		}
		// If two flags share a key, the one read last wins.
		final HashMap flagsByKey = new HashMap<>();
		for (int i = 0; i < flags.length; ++i) {
			flagsByKey.put(flags[i].key, flags[i]);
		}
		mapData.attributes = flagsByKey;
	}

	@Override
	public void handle()
	{
	}

	@Override
	public void onReady()
	{
		this.getGameState().currentModel = this.mapData;
	}
}
