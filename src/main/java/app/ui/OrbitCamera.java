/*
 * An orbit camera keeps a target, an offset, a distance and two angles, and apply turns them into
 * a position and a view direction. setPose sets the points, and lookAtWithViewport sets everything
 * at once and then applies. The fields can change freely between calls, because nothing moves
 * until apply runs.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

/**
 * The perspective camera of a 3D screen that orbits a target: it stands distance away from
 * target plus offset, yaw degrees above or below it (-56 looks down from above) and turned pitch
 * degrees about the vertical axis, and looks at that point.
 */
public class OrbitCamera extends PerspectiveCamera {
    public final Vector3 target = new Vector3();
    public final Vector3 offset = new Vector3();
    public final Vector3 scale = new Vector3(1.0F, 1.0F, 1.0F);
    public float distance = 100.0F;
    public float baseDistance;
    public float yaw;
    public float pitch;

    /** Sets the point the camera orbits and the shift from it to the point it looks at. */
    public final void setPose(float x, float y, float z, float offsetX, float offsetY, float offsetZ) {
        this.target.set(x, y, z);
        this.offset.set(offsetX, offsetY, offsetZ);
    }

    /** Places the camera on its orbit, looks at target plus offset and updates its matrices. */
    public final void apply(boolean updateFrustum) {
        // yaw serves as the elevation angle and pitch as the turn about the vertical axis; both
        // are given in degrees and converted here.
        float elevation = this.yaw * MathUtils.degreesToRadians;
        float turn = this.pitch * MathUtils.degreesToRadians;
        // look reuses the inherited tmpVector instead of allocating a new vector on each call.
        Vector3 look = this.tmpVector.set(this.target).add(this.offset);
        // The unit offset is (sin turn·cos elev, -sin elev, cos turn·cos elev). With yaw 0 and
        // pitch 0 the camera sits distance along +z from the look point. With yaw -56 and pitch 0
        // it sits at about (0, 0.83, 0.56)·distance, above and behind.
        this.position.set(MathUtils.sin(turn) * MathUtils.cos(elevation), -MathUtils.sin(elevation),
                MathUtils.cos(turn) * MathUtils.cos(elevation)).scl(this.distance).add(look);
        this.lookAt(look);
        this.update(updateFrustum);
    }

    /** Turns the camera toward point, keeping the world's y axis up. */
    public final void lookAt(Vector3 point) {
        this.direction.set(point).sub(this.position).nor();
        // right is direction × Y and up is right × direction, so up stays perpendicular to the
        // view and on the world-up side.
        Vector3 right = new Vector3(this.direction).crs(Vector3.Y).nor();
        this.up.set(right).crs(this.direction).nor();
    }

    /**
     * On a mobile screen: a view of width by height that orbits point at the tilt angle and the
     * distance given, looking at it.
     */
    public final void lookAtWithViewport(Vector3 point, float angle, float distance, float width, float height) {
        this.fov = width;
        this.zoom = height;
        this.yaw = angle;
        this.distance = distance;
        // The look point is point itself, with zero offset.
        this.setPose(point.x, point.y, point.z, 0.0F, 0.0F, 0.0F);
        this.apply(true);
    }
}
