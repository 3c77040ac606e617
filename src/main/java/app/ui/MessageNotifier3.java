package app.ui;

public final class MessageNotifier3 extends FlaggedEntity implements ActionSender2
{
	public final short playerId;

	public MessageNotifier3(short playerId)
	{
		this.playerId = playerId;
	}

	@Override
	public final byte getTileType()
	{
		return 99;
	}

	@Override
	public final void sendAction(Unit3 from, Unit3 to, boolean primary, boolean secondary, short actionId, boolean isFinal, ActionQueue queue, EntityFlags flags)
	{
		Item2 item = ItemRegistry.instance.getOrCreate(this.playerId);
		Category2 category = Category2.MESSAGES;
		int relation = queue.resolver.resolve(1111, to, from);
		String[] args = new String[3];
		args[0] = to.getDisplayName();
		args[1] = from.getDisplayName();
		args[2] = Strings4.get(item.nameId);
		queue.post(Strings4.format((byte)2, category, 14, relation, args));
		// Without both a world and a battle screen, only the message is posted.
		if (GameClient.world != null && GameClient.clientHolder.battleScreen != null)
		{
			Unit3 fromEntity;
			if ((fromEntity = GameClient.world.findSlotById(from.getId())) != null)
			{
				// The sender's held item is cleared to 0 and the receiver gets this.playerId; each cached
				// name is refreshed to show it.
				fromEntity.setHeldItem((short)0);
				GameClient.clientHolder.battleScreen.window.viewOf(fromEntity).refresh();
			}

			Unit3 toEntity;
			if ((toEntity = GameClient.world.findSlotById(to.getId())) != null)
			{
				toEntity.setHeldItem(this.playerId);
				GameClient.clientHolder.battleScreen.window.viewOf(toEntity).refresh();
			}

			// Only action 361 queues a follow-up task from the sender to the receiver.
			if (actionId == 361)
			{
				ActionTask task = new ActionTask((byte)0, (new SynthPresetA(from)).withTarget(to));
				queue.tasks.add(task);
			}
		}
	}
}
