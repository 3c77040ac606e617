/*
 * Sorts Renderables for drawing by computing each item's world center from its transform and
 * mesh-part center and comparing camera distances. Before distance, items split on the ScaleEvent
 * overlay flag, overlays with scale 1 precede overlays with smaller scale, and items carrying
 * IntFlag.TYPE sort after those without. sortActors stores the camera that compare reads, and tmpA
 * and tmpB are shared scratch vectors, so one instance sorts one list at a time.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.util.Comparator;

/**
 * Orders render items by distance to the camera.
 * Overlay items always go after the others, in reversed distance order.
 */
public final class RenderItemComparator
        extends RenderPipeline {

    public CameraController camera;
    public final Vector3 tmpA = new Vector3();
    public final Vector3 tmpB = new Vector3();

    @Override
    public final void sortActors(CameraController camera, ActorList entities) {
        // Set first because compare reads this field.
        this.camera = camera;
        entities.sort(this);
    }

    @Override
    public final int compare(Object left, Object right) {
        Renderable itemA = (Renderable) left;
        Renderable itemB = (Renderable) right;
        long p = ScaleEvent.KEY;
        boolean overlayA = false;
        // findEntry is only cast after hasMask confirms a ScaleEvent attribute is present.
        if (itemA.material.hasMask(p)) {
            overlayA = ((ScaleEvent) itemA.material
                    .findEntry(p)).overlay;
        }

        boolean overlayB = false;
        if (itemB.material.hasMask(p)) {
            overlayB = ((ScaleEvent) itemB.material
                    .findEntry(p)).overlay;
        }

        int result = -1;
        if (overlayA != overlayB) {
            // Overlays always go on top
            if (overlayA) {
                result = 1;
            }
            return result;
        }

        // Both overlays: sort by scale factor if applicable
        if (overlayA && overlayB) {
            float scaleA = ((ScaleEvent) itemA.material
                    .findEntry(p)).scale;
            float scaleB = ((ScaleEvent) itemB.material
                    .findEntry(p)).scale;
            // Scale 1 goes before any smaller scale; any other pair, including equal scales, falls
            // through to distance.
            if (scaleA == 1.0f && scaleB < 1.0f) {
                return -1;
            }
            if (scaleB == 1.0f && scaleA < 1.0f) {
                return 1;
            }
        }

        long flagKey = IntFlag.TYPE;
        boolean flaggedA = itemA.material.hasMask(flagKey);
        boolean flaggedB = itemB.material.hasMask(flagKey);

        // Distance decides only when both or neither carry IntFlag.TYPE; otherwise the flagged
        // item goes last.
        if (flaggedA == flaggedB) {
            // Compute world position of item A
            Matrix4 transformA = itemA.transform;
            Vector3 offsetA = itemA.meshPart.center;
            Vector3 worldA = tmpA;
            // A zero offset uses the transform alone; otherwise hasRotationOrScaling picks how the offset is
            // combined with it.
            if (offsetA.isZero()) {
                transformA.getTranslation(worldA);
            } else if (!transformA.hasRotationOrScaling()) {
                transformA.getTranslation(worldA).add(offsetA.x, offsetA.y, offsetA.z);
            } else {
                tmpA.set(offsetA.x, offsetA.y, offsetA.z).mul(transformA);
            }

            // Compute world position of item B
            Matrix4 transformB = itemB.transform;
            Vector3 offsetB = itemB.meshPart.center;
            Vector3 worldB = tmpB;
            if (offsetB.isZero()) {
                transformB.getTranslation(worldB);
            } else if (!transformB.hasRotationOrScaling()) {
                transformB.getTranslation(worldB).add(offsetB.x, offsetB.y, offsetB.z);
            } else {
                tmpB.set(offsetB.x, offsetB.y, offsetB.z).mul(transformB);
            }

            // Distances are scaled by 1000 and truncated before subtracting, so 2.0004 and 2.0009
            // both give 2000 and compare equal.
            float delta = (int) (camera.position.dst(tmpA) * 1000.0f)
                    - (int) (camera.position.dst(tmpB) * 1000.0f);
            if (delta < 0.0f) {
                result = -1;
            } else {
                result = (delta > 0.0f) ? 1 : 0;
            }
            // Reached only when both or neither are overlays; for overlays the order flips so
            // farther ones come first.
            if (overlayA) {
                result = -result;
            }
            return result;
        }

        if (flaggedA) {
            return 1;
        }
        return -1;
    }
}
