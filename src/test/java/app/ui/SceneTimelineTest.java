/*
 * Checks timeline composition on the Director. A blended step fires at its offset from the start
 * of its group while the sequence still waits on a one-second step. Combined nodes close a group
 * so that later steps follow it. Pausing a playing timeline stops its remaining steps and drops it
 * from the stage.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SceneTimelineTest {
    /**
     * A zero-length step that records its id in the stage's loaded list when applied, so the tests
     * can see when it ran.
     */
    static ActorBuilder load(int id) {
        return new ActorBuilder(0F, 0F) {
            protected void apply(Director stage, float progress) {
                stage.loaded.add(id);
            }
        };
    }

    @Test
    void blendedStepRunsAtItsOffsetFromTheGroupStartWhileTheSequenceWaits() {
        // A one-second wait, then load 1 in sequence, with load 2 blended in at 0.5 seconds.
        ActorBuilder timeline = NodeBlend.blend(ActorBuilder.create().begin().add(new ActorBuilder(0F, 1F)).add(load(1)), load(2), 0.5F);
        Director.play(timeline);
        Director.update(0.25F);
        assertFalse(Director.stage.loaded.contains(2));
        // At 0.75 seconds load 2 has passed its 0.5 offset, but the one-second wait still holds
        // back load 1.
        Director.update(0.5F);
        assertTrue(Director.stage.loaded.contains(2));
        assertFalse(Director.stage.loaded.contains(1));
        Director.update(0.5F);
        // At 1.25 seconds the wait is over and load 1 has run, leaving both the timeline and the
        // director finished.
        assertTrue(Director.stage.loaded.contains(1));
        assertTrue(timeline.isDone());
        assertTrue(Director.isIdle());
    }

    @Test
    void combinedNodesCloseTheGroupAndLaterStepsFollowInANewOne() {
        ActorBuilder timeline = NodeUtil.combineNodes(ActorBuilder.create().begin().add(load(3)), new ActorBuilder(0F, 1F)).add(load(4));
        // The combined group and the later load 4 are the two children.
        assertEquals(2, timeline.children.size());
        timeline.update(Director.stage, 0.5F);
        // At 0.5 seconds load 3 has run with the group, while load 4 waits for the one-second step
        // to end.
        assertTrue(Director.stage.loaded.contains(3));
        assertFalse(Director.stage.loaded.contains(4));
        timeline.update(Director.stage, 0.6F);
        // At 1.1 seconds the group is over and load 4 follows.
        assertTrue(Director.stage.loaded.contains(4));
    }

    @Test
    void aPausedTimelineDoesNoMoreWorkAndLeavesTheStage() {
        ActorBuilder timeline = ActorBuilder.create().add(new ActorBuilder(0F, 1F)).add(load(5));
        Director.play(timeline);
        Director.update(0.5F);
        timeline.paused = true;
        Director.update(1F);
        assertFalse(Director.stage.loaded.contains(5));
        // A further second after the pause passes without load 5 running, and the timeline is no
        // longer playing.
        assertFalse(Director.stage.playing.contains(timeline));
    }
}
