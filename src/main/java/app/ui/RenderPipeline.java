/*
 * Sorts a pass's renderables with itself as the comparator; compareItems ties every pair, so a
 * subclass changes the order by overriding it, while compare only casts to Renderable.
 */
package app.ui;

import java.util.Comparator;

/**
 * Orders the renderables of a pass before they are drawn, seen from the pass's camera. This base
 * keeps the order they were submitted in; TransparencySorter orders them by blending and depth.
 */
public class RenderPipeline implements Comparator {
    public void sortActors(CameraController camera, ActorList renderables) {
        renderables.sort(this);
    }

    public int compareItems(Renderable first, Renderable second) {
        return 0;
    }

    public int compare(Object first, Object second) {
        return this.compareItems((Renderable) first, (Renderable) second);
    }
}
