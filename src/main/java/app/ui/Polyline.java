/*
 * Polyline whose array constructor only rejects arrays shorter than four floats, meaning two
 * points, and keeps nothing.
 */
package app.ui;

public final class Polyline {

    public Polyline() {
        // default constructor
    }

    public Polyline(float pts[]) {
        if (pts.length < 4) {
            throw new IllegalArgumentException("polylines must contain at least 2 points.");
        }
    }
}
