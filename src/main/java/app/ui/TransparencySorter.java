/*
 * Orders renderables for drawing: items without an overlay blend entry come first, and within each
 * group items sort by camera distance, nearest first for plain items and farthest first for
 * overlays. sortActors stores the camera before sorting because every comparison reads it.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class TransparencySorter extends RenderPipeline {
	public CameraController cameraRef;
	public final Vector3 posA;
	public final Vector3 posB;

	public TransparencySorter() {
		this.posA = new Vector3();
		this.posB = new Vector3();
	}

	@Override
	public final void sortActors(CameraController cameraController, ActorList actorList) {
		this.cameraRef = cameraController;
		actorList.sort(this);
	}

	@Override
	public final int compareItems(Renderable items1, Renderable items2) {
		final int blend1 = items1.material.hasMask(ScaleEvent.KEY) && ((ScaleEvent) items1.material.findEntry(ScaleEvent.KEY)).overlay ? 1 : 0;
		final int blend2 = items2.material.hasMask(ScaleEvent.KEY) && ((ScaleEvent) items2.material.findEntry(ScaleEvent.KEY)).overlay ? 1 : 0;

		if (blend1 != blend2) {
			return blend1 != 0 ? 1 : -1;
		}

		final Matrix4 mat1 = items1.matrix;
		final Vector3 offset1 = items1.meshPart.center;
		final Vector3 pos1 = posA;
		// World position is the translation when the center is zero, translation plus center when
		// there is no rotation or scaling, else the center transformed by the full matrix.
		if (offset1.isZero()) {
			mat1.getTranslation(pos1);
		} else if (!mat1.hasRotationOrScaling()) {
			mat1.getTranslation(pos1).add(offset1.x, offset1.y, offset1.z);
		} else {
			pos1.set(offset1.x, offset1.y, offset1.z).mul(mat1);
		}

		final Matrix4 mat2 = items2.matrix;
		final Vector3 offset2 = items2.meshPart.center;
		final Vector3 pos2 = posB;
		if (offset2.isZero()) {
			mat2.getTranslation(pos2);
		} else if (!mat2.hasRotationOrScaling()) {
			mat2.getTranslation(pos2).add(offset2.x, offset2.y, offset2.z);
		} else {
			pos2.set(offset2.x, offset2.y, offset2.z).mul(mat2);
		}

		// Distances are scaled by 1000 and truncated, so 2.0004 and 2.0009 both give 2000 and
		// compare equal.
		final float depthDiff = (int)(cameraRef.position.dst(posA) * 1000.0f) - (int)(cameraRef.position.dst(posB) * 1000.0f);

		int result;
		if (depthDiff < 0.0f) {
			result = -1;
		} else if (depthDiff > 0.0f) {
			result = 1;
		} else {
			result = 0;
		}

		// Both items are overlays here, so reversing gives far-to-near order.
		if (blend1 != 0) {
			result = -result;
		}

		return result;
	}

	@Override
	public final int compare(Object ore1, Object ore2) {
		return this.compareItems((Renderable) ore1, (Renderable) ore2);
	}
}
