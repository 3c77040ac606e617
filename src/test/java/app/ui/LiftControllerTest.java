/*
 * Checks that LiftController.setLevel moves the lift view straight to the chosen level's position,
 * records that level as targetLevel, and sets the screen's progress to 10000.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.math.Vector3;
import org.junit.jupiter.api.Test;

class LiftControllerTest {
    @Test
    void settingALevelJumpsTheLiftToThatLevelsHeightAndEndsLiftFivesWait() {
        LiftScreen map = new LiftScreen(null);
        map.liftAnimation = Assets.placeholder("lift");
        LiftController lift = new LiftController(map, Assets.placeholder("cage"), 5, new float[]{8.0F, 12.0F, 0.0F, -40.0F}, new byte[]{0, 1}, 0, true);

        lift.setLevel(1);

        Vector3 at = lift.view.transform.getTranslation(new Vector3());
        assertEquals(new Vector3(2.375F, -10.0F, 3.375F), at);
        assertEquals(1, lift.targetLevel);
        assertEquals(10000.0F, map.progress);
    }
}
