/*
 * While either step button is held, reschedules the spinner's popup task with delay 300 and ends
 * editing; when neither is held, it cancels the task.
 */
package app.ui;

public final class StatePollTask implements Runnable {
	public final EditableSpinner owner;

	public StatePollTask(EditableSpinner ctrl) {
		this.owner = ctrl;
	}

	@Override
	public final void run() {
		EditableSpinner self = this.owner;
		if (self.popupMenu != null) {
			if (self.incButton.action.isHeld() || self.decButton.action.isHeld()) {
				DelayedTask task = self.popupMenu;
				// Skips rescheduling when state is positive, or when the task is active with state
				// -1.
				boolean entryActive = task.state > 0 || (task.active && task.state == -1);
				if (!entryActive) {
					task.setDelay(300);
					if (self.incButton.action.isHeld() || self.decButton.action.isHeld()) {
						self.deactivateEdit();
					}

					self.popupMenu.schedule();
				}
			} else {
				self.popupMenu.cancel();
			}
		}
	}
}
