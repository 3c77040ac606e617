/*
 * Checks that with no registry, and so no player on the runner's map, ConnectionGuard answers
 * false and stops the PathRunner by putting its destination back onto its origin.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class ConnectionGuardTest {
    @Test
    void withThePlayerOffTheRunnersMapTheRunnerStopsAndTheStepGoesOn() {
        GameClient.registry = null;
        PathRunner runner = new PathRunner(null);
        runner.origin.set(1.0F, 2.0F, 0.0F);
        runner.destination.set(1.0F, 6.0F, 0.0F);

        assertFalse(new ConnectionGuard(runner).isSelected(false, 0));
        // The destination (1, 6, 0) has been set back to the origin (1, 2, 0).
        assertEquals(runner.origin, runner.destination);
    }
}
