/*
 * Holds one textured quad as 24 floats: four corners of six floats each, with position at offsets
 * 0-2 and UVs at 4-5. resetVertices lays out a rectangle centred on the origin. transformVertices
 * then scales, rotates and translates those corners in place. updateUvs and setRegion copy texture
 * coordinates from the owner's region. Because the transform works in place, resetVertices must
 * run before each transformVertices, or the transforms compound.
 */
package app.ui;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public class QuadMesh {

    /**
     * These static scratch vectors are shared by every instance.
     */
    public static Vector3 tmpVecA = new Vector3();
    public static Vector3 tmpVecB = new Vector3();

    /**
     * Four corners of six floats each; offset 3 of each corner is not written by this class.
     */
    public float[] vertices = new float[24];
    public Vector3 position = new Vector3();
    public Quaternion rotation = new Quaternion();
    public Vector2 scale = new Vector2(1, 1);
    public Color tint = new Color();
    public Vector2 size = new Vector2();
    /**
     * Becomes true after transformVertices. setPosition, setScale and resetVertices set it back to
     * false.
     */
    public boolean dirty = false;

    /**
     * Supplies the region whose UVs updateUvs copies into the vertex array.
     */
    public TextureRegionKey owner;

    public static final Vector3 ORIGIN = new Vector3();

    static {
        // Built once when the class loads; the instance is not kept.
        new Quaternion(0, 0, 0, 0);
    }

    /**
     * Creates its own key, whose region must be set before updateUvs, which reads the region's
     * fields.
     */
    public QuadMesh() {
        owner = new TextureRegionKey();
    }

    public QuadMesh(TextureRegionKey owner) {
        this.owner = owner;
    }

    /**
     * Only stores the position; the vertices change on the next transformVertices.
     */
    public final void setPosition(float x, float y, float z) {
        position.set(x, y, z);
        dirty = false;
    }

    public final Vector3 getPosition() {
        return position;
    }

    /**
     * Sets both axes to one factor; Z is never scaled by transformVertices.
     */
    public final void setScale(float uniformScale) {
        this.scale.x = uniformScale;
        this.scale.y = uniformScale;
        this.dirty = false;
    }

    /**
     * Reads the current vertex data, so a second call without resetVertices applies the transform
     * again. Rotation is conjugated and restored for each corner, so it is unchanged on return.
     * For a unit quaternion the conjugate is the inverse, which makes the result a pure rotation.
     */
    public void transformVertices() {
        // Each corner is scaled, rotated as rotation * v * conjugate(rotation), then moved by position.
        float transformedX = vertices[0] * scale.x;
        float transformedY = vertices[1] * scale.y;
        float transformedZ = vertices[2];

        // First half of rotation * (x, y, z, 0): the vector part goes back into the array and the
        // scalar part is kept in transformedW.
        vertices[0] = rotation.w * transformedX + rotation.y * transformedZ - rotation.z * transformedY;
        vertices[1] = rotation.z * transformedX + rotation.w * transformedY - rotation.x * transformedZ;
        vertices[2] = rotation.x * transformedY + rotation.w * transformedZ - rotation.y * transformedX;
        float transformedW = -rotation.x * transformedX - rotation.y * transformedY - rotation.z * transformedZ;
        // Conjugates in place so the next product uses the inverse; the second conjugate call
        // restores rotation.
        rotation.conjugate();

        float rotatedX = vertices[0];
        float rotatedY = vertices[1];
        float rotatedZ = vertices[2];
        // Multiplies by the conjugate. With the identity rotation (w 1, x, y and z 0),
        // transformedW is 0 and each coordinate comes back unchanged.
        vertices[0] = rotatedX * rotation.w + transformedW * rotation.x + rotatedY * rotation.z - rotatedZ * rotation.y;
        vertices[1] = rotatedY * rotation.w + transformedW * rotation.y + rotatedZ * rotation.x - rotatedX * rotation.z;
        vertices[2] = rotatedZ * rotation.w + transformedW * rotation.z + rotatedX * rotation.y - rotatedY * rotation.x;
        rotation.conjugate();

        // Translation is added after rotation, so the quad turns about its local origin rather
        // than the world origin.
        vertices[0] += position.x;
        vertices[1] += position.y;
        vertices[2] += position.z;

        // Repeats the same steps for the second corner at offsets 6-8. The third and fourth
        // corners follow at 12-14 and 18-20.
        float transformedX2 = vertices[6] * scale.x;
        float transformedY2 = vertices[7] * scale.y;
        float transformedZ2 = vertices[8];

        vertices[6] = rotation.w * transformedX2 + rotation.y * transformedZ2 - rotation.z * transformedY2;
        vertices[7] = rotation.z * transformedX2 + rotation.w * transformedY2 - rotation.x * transformedZ2;
        vertices[8] = rotation.x * transformedY2 + rotation.w * transformedZ2 - rotation.y * transformedX2;
        float transformedW2 = -rotation.x * transformedX2 - rotation.y * transformedY2 - rotation.z * transformedZ2;
        rotation.conjugate();

        float rotatedX2 = vertices[6];
        float rotatedY2 = vertices[7];
        float rotatedZ2 = vertices[8];
        vertices[6] = rotatedX2 * rotation.w + transformedW2 * rotation.x + rotatedY2 * rotation.z - rotatedZ2 * rotation.y;
        vertices[7] = rotatedY2 * rotation.w + transformedW2 * rotation.y + rotatedZ2 * rotation.x - rotatedX2 * rotation.z;
        vertices[8] = rotatedZ2 * rotation.w + transformedW2 * rotation.z + rotatedX2 * rotation.y - rotatedY2 * rotation.x;
        rotation.conjugate();

        vertices[6] += position.x;
        vertices[7] += position.y;
        vertices[8] += position.z;

        float transformedX3 = vertices[12] * scale.x;
        float transformedY3 = vertices[13] * scale.y;
        float transformedZ3 = vertices[14];

        vertices[12] = rotation.w * transformedX3 + rotation.y * transformedZ3 - rotation.z * transformedY3;
        vertices[13] = rotation.z * transformedX3 + rotation.w * transformedY3 - rotation.x * transformedZ3;
        vertices[14] = rotation.x * transformedY3 + rotation.w * transformedZ3 - rotation.y * transformedX3;
        float transformedW3 = -rotation.x * transformedX3 - rotation.y * transformedY3 - rotation.z * transformedZ3;
        rotation.conjugate();

        float rotatedX3 = vertices[12];
        float rotatedY3 = vertices[13];
        float rotatedZ3 = vertices[14];
        vertices[12] = rotatedX3 * rotation.w + transformedW3 * rotation.x + rotatedY3 * rotation.z - rotatedZ3 * rotation.y;
        vertices[13] = rotatedY3 * rotation.w + transformedW3 * rotation.y + rotatedZ3 * rotation.x - rotatedX3 * rotation.z;
        vertices[14] = rotatedZ3 * rotation.w + transformedW3 * rotation.z + rotatedX3 * rotation.y - rotatedY3 * rotation.x;
        rotation.conjugate();

        vertices[12] += position.x;
        vertices[13] += position.y;
        vertices[14] += position.z;

        float transformedX4 = vertices[18] * scale.x;
        float transformedY4 = vertices[19] * scale.y;
        float transformedZ4 = vertices[20];

        vertices[18] = rotation.w * transformedX4 + rotation.y * transformedZ4 - rotation.z * transformedY4;
        vertices[19] = rotation.z * transformedX4 + rotation.w * transformedY4 - rotation.x * transformedZ4;
        vertices[20] = rotation.x * transformedY4 + rotation.w * transformedZ4 - rotation.y * transformedX4;
        float transformedW4 = -rotation.x * transformedX4 - rotation.y * transformedY4 - rotation.z * transformedZ4;
        rotation.conjugate();

        float rotatedX4 = vertices[18];
        float rotatedY4 = vertices[19];
        float rotatedZ4 = vertices[20];
        vertices[18] = rotatedX4 * rotation.w + transformedW4 * rotation.x + rotatedY4 * rotation.z - rotatedZ4 * rotation.y;
        vertices[19] = rotatedY4 * rotation.w + transformedW4 * rotation.y + rotatedZ4 * rotation.x - rotatedX4 * rotation.z;
        vertices[20] = rotatedZ4 * rotation.w + transformedW4 * rotation.z + rotatedX4 * rotation.y - rotatedY4 * rotation.x;
        rotation.conjugate();

        vertices[18] += position.x;
        vertices[19] += position.y;
        vertices[20] += position.z;

        this.dirty = true;
    }

    /**
     * Builds a rectangle centred on the origin at z 0. With size 4 by 2, the corners are (-2, 1),
     * (2, 1), (-2, -1) and (2, -1), in the order top-left, top-right, bottom-left, bottom-right.
     */
    public void resetVertices() {
        float width = size.x;
        float height = size.y;

        float x1 = -width / 2.0f;
        float x2 = x1 + width;
        float y1 = height / 2.0f;
        float y2 = y1 - height;

        float[] verts = vertices;
        verts[0] = x1; verts[1] = y1; verts[2] = 0;
        verts[6] = x2; verts[7] = y1; verts[8] = 0;
        verts[12] = x1; verts[13] = y2; verts[14] = 0;
        verts[18] = x2; verts[19] = y2; verts[20] = 0;

        this.dirty = false;
    }

    /**
     * Follows the corner order of resetVertices: v fills the top row and v2 the bottom row.
     */
    public void updateUvs() {
        Frame texRegion = owner.region;
        float[] uvs = vertices;

        // Top-Left
        uvs[4]  = texRegion.u;
        uvs[5]  = texRegion.v;

        // Top-Right
        uvs[10] = texRegion.u2;
        uvs[11] = texRegion.v;

        // Bottom-Left
        uvs[16] = texRegion.u;
        uvs[17] = texRegion.v2;

        // Bottom-Right
        uvs[22] = texRegion.u2;
        uvs[23] = texRegion.v2;
    }

    /**
     * Changes the region on the owner key. Any other mesh built with the same key sees the new
     * region but keeps its old UVs until its own updateUvs runs.
     */
    public final void setRegion(Frame region) {
        owner.region = region;
        updateUvs();
    }
}
