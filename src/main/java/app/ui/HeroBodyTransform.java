/*
 * Builds a model matrix for the Hero_body instance. It places the body at its own translation plus
 * from and a 0.05 z lift, aims it from from towards to using the viewport's up vector, and then
 * reapplies the body's angles around X, Y and Z. The static vectors and quaternion are scratch
 * state shared by every call on every instance.
 */
package app.ui;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class HeroBodyTransform extends ActionDef {
    public static Vector3 tmpOffset = new Vector3();
    public static Quaternion camera = new Quaternion();
    public static final Vector3 tmpTarget;
    public static final Vector3 tmpUp;
    public static final Vector3 tmpDir;
    public Matrix4 modelMatrix = new Matrix4();

    public HeroBodyTransform(ActionDef source) {
        super(source);
        ModelGroup group = (ModelGroup)this.groups.get(0);
        group.add(new ScaleEvent(0.0F));
    }

    /**
     * Returns the reused modelMatrix field, so the next call overwrites the result. Example: from
     * (0,0,0), to (0,0,1) and viewport.up (0,1,0) give direction (0,0,1), right (1,0,0) and up
     * (0,1,0), which is an identity look rotation.
     */
    public final Matrix4 computeBodyMatrix(Vector3 from, Vector3 to, OrbitCamera viewport) {
        SceneNode body = this.findInstance("Hero_body", true);
        this.updateTransforms();
        Matrix4 transform = body.transform;
        transform.getTranslation(tmpOffset);
        transform = body.transform;
        Quaternion rotation = camera;
        rotation.setFromMatrix(false, transform);
        Vector3 angles = new Vector3(camera.getAngleAround(Vector3.X), camera.getAngleAround(Vector3.Y), camera.getAngleAround(Vector3.Z));
        tmpOffset.add(from.x, from.y, from.z);
        tmpOffset.add(0.0F, 0.0F, 0.05F);
        camera.idt();
        // Orientation looking from 'from' towards 'to'
        Vector3 direction = tmpDir;
        direction.set(to.x, to.y, to.z).sub(from.x, from.y, from.z).nor();
        Vector3 right = tmpTarget.set(viewport.up).crs(direction).nor();
        Vector3 up = tmpUp;
        up.set(direction.x, direction.y, direction.z).crs(right).nor();
        camera.setFromAxes(false, right.x, up.x, direction.x, right.y, up.y, direction.y, right.z, up.z, direction.z);
        this.modelMatrix.set(tmpOffset, camera, DataLoader.unitScale);
        this.modelMatrix.rotate(Vector3.X, angles.x);
        this.modelMatrix.rotate(Vector3.Y, angles.y);
        this.modelMatrix.rotate(Vector3.Z, angles.z);
        return this.modelMatrix;
    }

    static {
        tmpTarget = new Vector3();
        tmpUp = new Vector3();
        tmpDir = new Vector3();
    }
}
