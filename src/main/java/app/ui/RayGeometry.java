/*
 * Static geometry helpers for picking. One is a slab test of a ray against a box given by center
 * and size. Another is a 2D segment-segment intersection that reports the crossing point. The
 * third is a face-by-face ray test against a min/max BoundingBox. Both ray tests treat ray.start
 * as the origin and ray.end as a direction scaled by a parameter. The face test writes candidate
 * hit points into the shared static scratch vector, so its contents change during each call.
 */
package app.ui;

import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public final class RayGeometry {

    /**
     * Overwritten by rayIntersectsBox for each face it tests; after a call it holds whichever face
     * point was computed last.
     */
    public static final Vector3 scratch;

    static {
        new Vector3();
        new Vector3();
        scratch = new Vector3();
        new VertexBuffer();
        new VertexBuffer();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Plane(new Vector3(), 0.0F);
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
    }

    private RayGeometry() {
        super();
    }

    // The box is given by its center (boxMin) and its full size (boxMax).
    public static boolean rayBoxSlabTest(Ray ray, Vector3 boxMin, Vector3 boxMax) {
        // Reciprocals of the direction components, so each slab's entry and exit parameters come
        // from multiplications.
        float dx = 1.0F / ray.end.x;
        float dy = 1.0F / ray.end.y;
        float dz = 1.0F / ray.end.z;
        float tx1 = (boxMin.x - boxMax.x * 0.5f - ray.start.x) * dx;
        float tx2 = (boxMin.x + boxMax.x * 0.5f - ray.start.x) * dx;
        // Entry and exit parameters along x; taking the min and max handles a negative direction
        // component.
        float tmin = Math.min(tx1, tx2);
        float tmax = Math.max(tx1, tx2);
        float ty1 = (boxMin.y - boxMax.y * 0.5f - ray.start.y) * dy;
        float ty2 = (boxMin.y + boxMax.y * 0.5f - ray.start.y) * dy;
        // Narrows the interval to the latest entry and the earliest exit over the axes processed
        // so far.
        tmin = Math.max(tmin, Math.min(ty1, ty2));
        tmax = Math.min(tmax, Math.max(ty1, ty2));
        float tz1 = (boxMin.z - boxMax.z * 0.5f - ray.start.z) * dz;
        float tz2 = (boxMin.z + boxMax.z * 0.5f - ray.start.z) * dz;
        tmin = Math.max(tmin, Math.min(tz1, tz2));
        tmax = Math.min(tmax, Math.max(tz1, tz2));
        // The ray hits when the exit lies ahead of the origin and not before the entry; tmin may
        // be negative when the origin is inside the box. For example, start (0,0,0), direction
        // (1,1,1), center (5,5,5) and size (2,2,2) give 4 and 6 on every axis, so tmin is 4, tmax
        // is 6, and the result is true.
        return tmax >= 0.0F && tmax >= tmin;
    }

    public static boolean lineIntersects(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, Vector2 out) {
        float x1 = p1.x;
        float y1 = p1.y;
        float x2 = p2.x;
        float y2 = p2.y;
        float x3 = p3.x;
        float y3 = p3.y;
        float x4 = p4.x;
        float y4 = p4.y;
        float t;
        float u;
        float num;
        float den;
        // A zero denominator means the segments are parallel or collinear, which is reported as no
        // intersection.
        if ((den = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1)) == 0.0F)
            return false;
        num = (x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3);
        // t is the position along p1-p2 and u is the position along p3-p4; both must lie in 0..1
        // for the crossing to be on both segments.
        if ((t = num / den) < 0.0F || t > 1.0F)
            return false;
        num = (x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3);
        if ((u = num / den) < 0.0F || u > 1.0F)
            return false;
        // out is written only on success. For example, (0,0)-(2,2) and (0,2)-(2,0) give den -8, t
        // and u both 0.5, and out (1,1).
        float x5 = t * (x2 - x1) + x1;
        float y5 = t * (y2 - y1) + y1;
        out.x = x5;
        out.y = y5;
        return true;
    }

    // Tests each face of the box the ray can enter through.
    public static boolean rayIntersectsBox(Ray segment, BoundingBox sceneNode) {
        // An origin inside or on the box counts as a hit without any face test.
        if (segment.start.x >= sceneNode.min.x && segment.start.x <= sceneNode.max.x && segment.start.y >= sceneNode.min.y
                && segment.start.y <= sceneNode.max.y && segment.start.z >= sceneNode.min.z && segment.start.z <= sceneNode.max.z)
            return true;
        float u;
        // Holds the smallest face parameter u found so far, so a later face replaces the hit only
        // if it is nearer; only the boolean is returned.
        float sqDistance = 0.0F;
        boolean intersected = false;
        // The min-x face is tested only when the origin is at or below it and the direction has a
        // positive x; u is the multiple of the direction that reaches the plane.
        if (segment.start.x <= sceneNode.min.x && segment.end.x > 0.0F && (u = ((sceneNode.min.x - segment.start.x) / segment.end.x)) >= 0.0F) {
            // The hit point is start plus direction times u; it is then checked against the face's
            // other two axes.
            scratch.set(segment.end.x, segment.end.y, segment.end.z).scl(u).add(segment.start);
            if (scratch.y >= sceneNode.min.y && scratch.y <= sceneNode.max.y && scratch.z >= sceneNode.min.z && scratch.z <= sceneNode.max.z) {
                sqDistance = u;
                intersected = true;
            }
        }
        // The remaining five faces repeat this pattern with the axis or sign changed.
        if (segment.start.x >= sceneNode.max.x && segment.end.x < 0.0F && (u = ((sceneNode.max.x - segment.start.x) / segment.end.x)) >= 0.0F) {
            scratch.set(segment.end.x, segment.end.y, segment.end.z).scl(u).add(segment.start);
            if (scratch.y >= sceneNode.min.y && scratch.y <= sceneNode.max.y && scratch.z >= sceneNode.min.z && scratch.z <= sceneNode.max.z
                    && (intersected == false || u < sqDistance)) {
                sqDistance = u;
                intersected = true;
            }
        }
        if (segment.start.y <= sceneNode.min.y && segment.end.y > 0.0F && (u = ((sceneNode.min.y - segment.start.y) / segment.end.y)) >= 0.0F) {
            scratch.set(segment.end.x, segment.end.y, segment.end.z).scl(u).add(segment.start);
            if (scratch.x >= sceneNode.min.x && scratch.x <= sceneNode.max.x && scratch.z >= sceneNode.min.z && scratch.z <= sceneNode.max.z
                    && (intersected == false || u < sqDistance)) {
                sqDistance = u;
                intersected = true;
            }
        }
        if (segment.start.y >= sceneNode.max.y && segment.end.y < 0.0F && (u = ((sceneNode.max.y - segment.start.y) / segment.end.y)) >= 0.0F) {
            scratch.set(segment.end.x, segment.end.y, segment.end.z).scl(u).add(segment.start);
            if (scratch.x >= sceneNode.min.x && scratch.x <= sceneNode.max.x && scratch.z >= sceneNode.min.z && scratch.z <= sceneNode.max.z
                    && (intersected == false || u < sqDistance)) {
                sqDistance = u;
                intersected = true;
            }
        }
        if (segment.start.z <= sceneNode.min.z && segment.end.z > 0.0F && (u = ((sceneNode.min.z - segment.start.z) / segment.end.z)) >= 0.0F) {
            scratch.set(segment.end.x, segment.end.y, segment.end.z).scl(u).add(segment.start);
            if (scratch.x >= sceneNode.min.x && scratch.x <= sceneNode.max.x && scratch.y >= sceneNode.min.y && scratch.y <= sceneNode.max.y
                    && (intersected == false || u < sqDistance)) {
                sqDistance = u;
                intersected = true;
            }
        }
        if (segment.start.z >= sceneNode.max.z && segment.end.z < 0.0F && (u = ((sceneNode.max.z - segment.start.z) / segment.end.z)) >= 0.0F) {
            scratch.set(segment.end.x, segment.end.y, segment.end.z).scl(u).add(segment.start);
            if (scratch.x >= sceneNode.min.x && scratch.x <= sceneNode.max.x && scratch.y >= sceneNode.min.y && scratch.y <= sceneNode.max.y) {
                if (intersected == false || u < sqDistance)
                    intersected = true;
            }
        }
        return intersected;
    }
}
