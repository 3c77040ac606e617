package app.ui;

import java.nio.ByteBuffer;

/**
 * Reads a slot index, an entity id and a text, and passes them to the
 * script state.
 */
public final class ServerMessage extends NetworkTask
{
	public short slotIndex;
	public int entityId;
	public String msg;

	public ServerMessage(CompressedConnection handler, ByteBuffer data)
	{
		super(handler, data);
	}

	@Override
	public final void read()
	{
		// The read order of short, int and string must match the layout on the wire.
		this.slotIndex = this.buffer.getShort();
		this.entityId = this.buffer.getInt();
		this.msg = readString();
	}

	@Override
	public final void handle()
	{
		EffectTracker state = getGameState().scriptState;
	    // The argument order here differs from the read order.
	    state.updateEffect(this.entityId, this.msg, this.slotIndex);
	}
}
