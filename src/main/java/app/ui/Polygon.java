/*
 * Rejects point arrays shorter than six floats, that is, fewer than three x, y pairs.
 */
package app.ui;

public final class Polygon {
    public Polygon() {}

    public Polygon(float[] points) {
        if (points.length < 6) throw new IllegalArgumentException("polygons must contain at least 3 points.");
    }
}
