/*
 * Sorts renderables for drawing by their distance from the camera. prepare stores the camera and
 * then sorts the actor list with this comparator, so camera is set before any compare runs. Items
 * whose material carries a ScaleEvent with overlay set sort after all others. Normal items are
 * ordered nearest first, overlay items farthest first.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class DistanceSorter extends RenderPipeline {

	public CameraController camera;
	/**
	 * Scratch vectors reused on every comparison for the two world positions.
	 */
	public final Vector3 tmpPosA = new Vector3();
	public final Vector3 tmpPosB = new Vector3();

	public final void prepare(CameraController cameraController, ActorList actors) {
		camera = cameraController;
		actors.sort(this);
	}

	public final int compareDepth(Renderable first, Renderable second) {
		long key = ScaleEvent.KEY;
		// An item counts as overlay only when its material has the ScaleEvent mask and that
		// entry's overlay flag is set.
		int firstActive = first.material.hasMask(key) && ((ScaleEvent) first.material.findEntry(key)).overlay ? 1 : 0;
		int secondActive = second.material.hasMask(key) && ((ScaleEvent) second.material.findEntry(key)).overlay ? 1 : 0;
		if (firstActive != secondActive) {
			return firstActive != 0 ? 1 : -1;
		} else {
			Matrix4 transform = first.transform;
			// World position is the mesh centre put through the transform; a zero centre needs
			// only the translation, and without rotation or scaling adding the centre to the
			// translation gives the same point more cheaply.
			Vector3 offset = first.meshPart.center;
			Vector3 target = tmpPosA;
			if (offset.isZero()) {
				transform.getTranslation(target);
			} else if (!transform.hasRotationOrScaling()) {
				transform.getTranslation(target).add(offset.x, offset.y, offset.z);
			} else {
				target.getClass();
				target.set(offset.x, offset.y, offset.z).mul(transform);
			}

			transform = second.transform;
			offset = second.meshPart.center;
			target = tmpPosB;
			if (offset.isZero()) {
				transform.getTranslation(target);
			} else if (!transform.hasRotationOrScaling()) {
				transform.getTranslation(target).add(offset.x, offset.y, offset.z);
			} else {
				target.getClass();
				target.set(offset.x, offset.y, offset.z).mul(transform);
			}

			// Each distance is scaled by 1000 and truncated before subtracting, so 1.0004 and
			// 1.0009 both become 1000 and tie.
			int distanceDiff = (int) (1000.0F * this.camera.position.dst(tmpPosA)) - (int) (1000.0F * this.camera.position.dst(tmpPosB));
			int order = distanceDiff < 0 ? -1 : (distanceDiff > 0 ? 1 : 0);
			if (firstActive != 0) {
				order = -order;
			}

			return order;
		}
	}

	public final int compare(Object first, Object second) {
		return this.compareDepth((Renderable) first, (Renderable) second);
	}
}
