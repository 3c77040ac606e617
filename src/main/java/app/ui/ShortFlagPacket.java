/*
 * Network task that reads two shorts and a flag byte and, when handled, queues a MoveEffect for
 * the unit at tile (first, second, 0) of the battle found at the player. Nothing happens if either
 * lookup returns null.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortFlagPacket extends NetworkTask
{

	public short firstShort;

	public short secondShort;

	public boolean flag;

	public ShortFlagPacket(CompressedConnection server, ByteBuffer data)
	{
		super(server, data);
	}

	@Override
	public final void read()
	{
		firstShort = buffer.getShort();
		secondShort = buffer.getShort();
		// Any byte other than 1 counts as false.
		flag = readByte() == 1;
	}

	@Override
	public final void handle()
	{
		short first, second;
		boolean instant;
		GameSession session = this.getGameState();

		first = firstShort;
		second = secondShort;

		instant = flag;
		Battle battle;
		Unit2 unit;

		MoveEffect effect;
		if ((battle = session.world.getEffectAtPlayer()) != null)
		{
			if ((unit = battle.getTileAt(first, second, 0)) != null)
			{
				if (instant)
				{
					MoveEffect immediate = new MoveEffect(battle, unit, unit.getTarget(), false,
							true, false);
					effect = immediate;
				} else
				{
					// The non-instant path resets Cache2 and drops the unit's pending actions
					// before queuing.
					Cache2.reset();
					ActorList pending;
					if ((pending = unit.pending) != null)
					{
						pending.clear();
					}

					MoveEffect queued = new MoveEffect(battle, unit, unit.getTarget(), true,
							false, false);
					effect = queued;
				}

				unit.enqueue(effect);
			}
		}
	}
}
