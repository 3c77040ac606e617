/*
 * Action sender that asks for confirmation with a message naming the target. On confirmation it
 * pushes a PromptTask carrying promptId for that target onto the queue.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class UnitPromptAction extends FlaggedEntity implements ActionSender2 {
	public final short promptId;

	public UnitPromptAction(short promptId) {
		this.promptId = promptId;
	}

	private void openPrompt(Unit3 unit, ActionQueue queue) {
		Vector3 position = unit.body.position;
		new Vector3(position);
		queue.push(new PromptTask(queue, unit, this.promptId, unit));
	}

	@Override
	public final byte getTileType() {
		return 105;
	}

	@Override
	public final void sendAction(Unit3 actor, Unit3 target, boolean actionReport, boolean knockedOut, short amount, boolean silent, ActionQueue queue, EntityFlags flags) {
		// The confirmation uses countSwitchAction(0, target) and an empty second string, and
		// openPrompt runs only from the confirm callback.
		queue.confirm(Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(0, target), new String[] { target.getDisplayName() }), "", () -> {
			this.openPrompt(target, queue);
		});
	}
}
