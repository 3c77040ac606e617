/*
 * Holds the camera state that subclasses keep current through onUpdate: position, direction, up
 * and the projection matrices. rotate turns the direction to face a point and rebuilds an
 * orthogonal up vector. moveAround sets the position to a point, blends the orientation, and then
 * steps back by a blended offset. The coordinate helpers map between screen pixels and world space
 * through combined and invProjectionView, which these methods only read. Those matrices must
 * therefore hold current values before any projection call.
 */
package app.ui;

import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public abstract class CameraController {
    public final Vector3 tmpVector;
    public final Frustum frustum;

    public float fov;
    public float near;
    public float far;
    public float zoom;
    public final Matrix4 projection;
    public final Matrix4 view;
    public final Matrix4 combined;
    public final Matrix4 invProjectionView;
    public final Ray ray;
    public final Vector3 position;
    public final Vector3 direction;
    public final Vector3 up;

    public CameraController() {
        this.position = new Vector3();
        this.direction = new Vector3(0f, 0f, -1f);
        this.up = new Vector3(0f, 1f, 0f);
        this.projection = new Matrix4();
        this.view = new Matrix4();
        this.combined = new Matrix4();
        this.invProjectionView = new Matrix4();
        this.near = 1f;
        this.far = 100f;
        this.fov = 0f;
        this.zoom = 0f;
        this.frustum = new Frustum();
        this.tmpVector = new Vector3();
        this.ray = new Ray(new Vector3(), new Vector3());
    }

    public abstract void onUpdate();

    public void rotate(float angle, float axisX, float axisY) {
        // The three arguments are read as a point's x, y and z, giving the unit vector from
        // position to that point. If the point equals position, the vector is zero and the camera
        // is left unchanged.
        this.tmpVector.set(angle, axisX, axisY).sub(this.position).nor();
        if (!this.tmpVector.isZero()) {
            float dot = this.tmpVector.dot(this.up);
            // If the new direction is parallel (dot 1) or opposite (dot −1) to up, the cross
            // product below would be zero. In that case up is first replaced by the old direction,
            // negated or not.
            if (Math.abs(dot - 1) < 1e-9f) {
                this.up.set(this.direction).scl(-1);
            } else if (Math.abs(dot + 1) < 1e-9f) {
                this.up.set(this.direction);
            }
            this.direction.set(this.tmpVector);
            // Rebuilds up: right = direction × up, then up = right × direction, normalized, which
            // keeps up perpendicular to direction.
            this.tmpVector.set(this.direction).crs(this.up);
            this.up.set(this.tmpVector).crs(this.direction).nor();
        }
    }

    public final void translate(Vector3 amount, float factor) {
        // Moves no position: direction and up are blended toward amount by factor, and neither is
        // renormalized afterwards.
        this.direction.lerp(amount, factor);
        this.up.lerp(amount, factor);
    }

    public final void moveAround(Vector3 t, Vector3 amount, float factor) {
        // Take position (0,0,0) and t (5,0,0). tmpVector becomes (5,0,0) and position becomes t.
        // tmpVector is then blended toward amount and subtracted, so with factor 0 position ends
        // back at (0,0,0).
        this.tmpVector.set(t.x, t.y, t.z);
        this.tmpVector.sub(this.position);
        this.position.add(this.tmpVector);
        this.translate(amount, factor);
        this.tmpVector.lerp(amount, factor);
        float x = -this.tmpVector.x;
        float y = -this.tmpVector.y;
        float z = -this.tmpVector.z;
        this.position.add(x, y, z);
    }

    public void setPosition(Vector3 t) {
        this.position.set(t.x, t.y, t.z);
    }

    public final void toNormalizedCoords(Vector3 ta, float x, float y, float w, float h) {
        float dx = ta.x - x;
        // Turns a top-left pixel origin into a bottom-up one using the full screen height, then
        // removes the viewport's y offset.
        float dy = ((float)ClientContext.graphics.getHeight()) - ta.y - y;
        // Maps the viewport into −1..1. With w = 800, x = 0 and ta.x = 400, the result is 0. A z
        // in 0..1 is mapped the same way.
        ta.x = (dx * 2f) / w - 1f;
        ta.y = (dy * 2f) / h - 1f;
        ta.z = ta.z * 2f - 1f;
        // prj applies the inverse matrix with the perspective divide, giving a world-space point.
        ta.prj(this.invProjectionView);
    }

    public final Vector3 toScreenCoords(Vector3 ta) {
        this.projectToViewport(ta,
                0, 0, (float) ClientContext.graphics.getWidth(), (float) ClientContext.graphics.getHeight());
        return ta;
    }

    public final void projectToViewport(Vector3 ta, float x, float y, float w, float h) {
        ta.prj(this.combined);
        // Inverse of the mapping in toNormalizedCoords, except that y is not flipped here. The
        // range −1..1 becomes x..x+w, and z becomes 0..1.
        ta.x = ((ta.x + 1) * w) / 2 + x;
        ta.y = ((ta.y + 1) * h) / 2 + y;
        ta.z = (ta.z + 1) / 2;
    }
}
