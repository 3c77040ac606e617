/*
 * Reads a count-prefixed sequence of 16-bit values from the buffer and publishes the list as the
 * game state's short data.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortDataReader extends NetworkTask {
	
	public ShortList	shorts;
	
	
	public ShortDataReader(CompressedConnection s, ByteBuffer buff) {
		super(s,buff);
		shorts = new ShortList();
	}

	@Override
	public final void read() {
		int size = readVarInt();
		for(int i=0; i<size; i++)
			shorts.add(buffer.getShort());
	}

	@Override
	public final void handle() {
		// Without a game state, the values read are dropped.
		if(getGameState()!=null)
		getGameState().gameData.shortData = shorts;
	}

}
