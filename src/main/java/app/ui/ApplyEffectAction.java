/*
 * Applies an effect to the target unit, shows a formatted message with its name, and when the
 * message's callback runs, queues a scene task and then a party-join task for that unit.
 */
package app.ui;

public final class ApplyEffectAction extends EffectBase {
	public ApplyEffectAction(short id) {
		super(id);
	}

	@Override
	public final byte getTileType() {
		return (byte) 230;
	}

	@Override
	public final void sendAction(Unit3 pk, Unit3 pk0,
							  boolean no_effect, boolean result, short value, boolean ignore_dead, ActionQueue actor, EntityFlags flags) {
		pk0.applyEffect(context);

		String string = Strings4.format(200520, pk0.getName());
		actor.showMessage(string, "", () -> queueEffect(actor, pk0));
	}

	public static void queueEffect(ActionQueue actor, Unit3 pk2) {
		// The scene task is added before the join task, so it sits ahead of it in actor.tasks.
		ActionTask task = new ActionTask((byte) 0, new Scene(pk2));
		actor.tasks.add(task);

		PartyJoinTask joinTeamAction = new PartyJoinTask(pk2, actor.slotOf(pk2));
		actor.tasks.add(joinTeamAction);
	}
}
