/*
 * Checks that a scroll on the orbit controller moves the camera and marks it dirty, and that the
 * controller ignores the scroll and returns false while the shared dialog instance reports itself
 * open.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.utils.GdxNativesLoader;
import org.junit.jupiter.api.Test;

class OrbitCameraControllerTest {

    @Test
    void scrollingMovesTheCameraAlongItsViewUnlessADialogIsOpen() {
        // Loads the libGDX native libraries before any camera is built.
        GdxNativesLoader.load();
        Dialogs.instance = new Dialogs();
        PerspectiveViewCamera camera = new PerspectiveViewCamera(67f, 100f, 100f);
        OrbitCameraController controller = new OrbitCameraController(camera);
        controller.enabled = true;

        assertTrue(controller.onScroll(0f, 1f));
        // One scroll unit leaves the camera's z at 1.
        assertEquals(1f, camera.position.z, 0.0001f);
        assertTrue(camera.dirty);

        Dialogs.instance.isOpen = true;
        assertFalse(controller.onScroll(0f, 1f));
        assertEquals(1f, camera.position.z, 0.0001f);
        // Resets the static dialog instance so later tests do not find an open dialog.
        Dialogs.instance = null;
    }
}
