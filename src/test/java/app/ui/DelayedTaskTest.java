/*
 * Checks that a DelayedTask on a GuiContext runs its action once its delay has passed, stays off
 * after cancel, and when it schedules itself from its own action it is queued again.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DelayedTaskTest {
    @Test
    void runsOnceItsDelayHasPassedUnlessCancelled() {
        GuiContext gui = new GuiContext();
        int[] runs = {0};
        DelayedTask task = new DelayedTask(gui);
        // The action counts its runs in a one-element array.
        task.action = () -> runs[0]++;
        task.setDelay(5000);
        task.schedule();
        // Lowering gui.time by 2000 leaves the 5000 ms delay unmet.
        gui.time -= 2000;
        gui.update();
        assertEquals(0, runs[0]);
        // A further 4000, 6000 in all, passes 5000, so update runs the action once.
        gui.time -= 4000;
        gui.update();
        assertEquals(1, runs[0]);
        assertEquals(0, task.state);

        task.schedule();
        // Cancelling straight after scheduling means even 10000 more does not run it.
        task.cancel();
        gui.time -= 10000;
        gui.update();
        assertEquals(1, runs[0]);
    }

    @Test
    void schedulingDuringItsRunQueuesItAgain() {
        GuiContext gui = new GuiContext();
        DelayedTask task = new DelayedTask(gui);
        // The action schedules the same task again, so it is rescheduled while it runs.
        task.action = task::schedule;
        task.schedule();
        gui.time -= 20;
        gui.update();
        assertEquals(10, task.state);
        // Exactly one timer remains, the re-queued task.
        assertEquals(1, gui.timers.size());
    }
}
