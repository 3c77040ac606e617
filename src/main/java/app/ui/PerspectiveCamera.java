/*
 * Builds a perspective projection matrix from fieldOfView in degrees, the near and far distances,
 * and an aspect ratio of fov divided by zoom. It then builds a look-at view matrix from position,
 * direction and up. Their product becomes combined, and when requested its inverse refreshes the
 * frustum.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public class PerspectiveCamera extends CameraController {
	public float fieldOfView = 67.0F;
	public final Vector3 tmpPos = new Vector3();

	public PerspectiveCamera() {
	}

	public PerspectiveCamera(float fieldOfView, float fov, float zoom) {
		this.fieldOfView = fieldOfView;
		this.fov = fov;
		this.zoom = zoom;
		this.onUpdate();
	}

	@Override
	public final void onUpdate() {
		this.update(true);
	}

	public final void update(boolean updateFrustum) {
		// fov and zoom form the aspect ratio here; fov 16 with zoom 9 gives about 1.78.
		float aspect = this.fov / this.zoom;
		Matrix4 projection = this.projection;
		float near = Math.abs(this.near);
		float far = Math.abs(this.far);
		float fieldOfView = this.fieldOfView;
		projection.idt();
		// With the default of 67 degrees, tan(33.5°) is about 0.662, so focal is about 1.51.
		float focal = (float)(1.0 / Math.tan(fieldOfView * 0.017453292519943295 / 2.0));
		float depth = near - far;
		float depthScale = (far + near) / depth;
		// For near 1 and far 100, depthScale is 101 / -99 ≈ -1.02 and depthOffset is 200 / -99 ≈
		// -2.02.
		float depthOffset = far * 2.0F * near / depth;
		float[] values = projection.val;
		values[0] = focal / aspect;
		values[1] = 0.0F;
		values[2] = 0.0F;
		values[3] = 0.0F;
		values[4] = 0.0F;
		values[5] = focal;
		values[6] = 0.0F;
		values[7] = 0.0F;
		values[8] = 0.0F;
		values[9] = 0.0F;
		values[10] = depthScale;
		// This column-major slot is row 3, column 2; the -1 copies -z into w for the perspective
		// divide.
		values[11] = -1.0F;
		values[12] = 0.0F;
		values[13] = 0.0F;
		values[14] = depthOffset;
		values[15] = 0.0F;
		this.view.setToLookAt(this.position, this.tmpPos.set(this.position).add(this.direction), this.up);
		this.combined.set(this.projection.val);
		Matrix4.mul(this.combined.val, this.view.val);
		if (updateFrustum) {
			this.invProjectionView.set(this.combined.val);
			Matrix4.inv(this.invProjectionView.val);
			this.frustum.update(this.invProjectionView);
		}
	}
}
