/*
 * Runnable that pushes the slot context's current state value into the session's active tuner and
 * queues a slot value message. It does nothing if the target tuner's current slot is locked.
 */
package app.ui;

public final class SlotUpdateTask implements Runnable {
    public final Tuner target;
    public final SlotContext context;

    public SlotUpdateTask(SlotContext context, Tuner target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public final void run() {
        Tuner slot = target;
        byte index = slot.index;
        // The lock is checked at the target's own index, before the session is read.
        if (slot.locked[index]) {
            return;
        }
        GameSession session = GameClient.gameHandle;
        int value = context.state.value;

        Tuner active;
        if ((active = session.tuner) != null) {
            byte activeIndex = active.index;
            // The write goes to the active tuner, not the target, and only when that tuner is
            // enabled. The message is queued whenever any active tuner exists.
            if (active.enabled) {
                active.values[activeIndex] = value;
                active.dirty = true;
            }

            session.outbox.enqueue(new SlotValueMessage(value));
        }

    }
}
