/*
 * Builds vertex data for a partly filled ring; refresh must run after the box, texture
 * coordinates, colour or progress change, because vertices is only rebuilt there. edge gives a
 * point on the circle for a step, and corner writes one vertex whose position and texture
 * coordinate use the same fraction of the box and of the image.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to 1, drawn from the theme's
 * "radial-progress" image in colorValue. x, y, sizeX and sizeY are the box it fills; originX,
 * originY, width and height are the image's texture coordinates. refresh rebuilds the triangles,
 * one for each step of the filled part, as quads of the sprite batch whose fourth corner repeats
 * the third.
 */
public class RadialProgress {
    public static final int STEPS = 32;

    public final Color colorValue = new Color(Color.WHITE);
    public float progress = 1.0f;
    public int x, y, sizeX, sizeY;
    public Frame texture;
    public float originX, originY, width, height;
    public float centerX, centerY;
    public float[] vertices = new float[0];

    public void refresh() {
        // The centre is kept in fields; the corners below place it through the fraction 0.5 rather
        // than reading them.
        this.centerX = this.x + this.sizeX / 2f;
        this.centerY = this.y + this.sizeY / 2f;
        // Progress is clamped and rounded to whole steps: 0.5 gives 16 triangles, 0.01 gives none
        // and an empty array, and 1.3 gives 32.
        int steps = Math.round(STEPS * Math.max(0f, Math.min(1f, this.progress)));
        // Each step is four corners of five floats: x, y, packed colour, u, v.
        this.vertices = new float[steps * 20];
        float color = this.colorValue.toFloatBits();
        for (int i = 0; i < steps; i++) {
            int at = i * 20;
            this.corner(at, 0.5f, 0.5f, color);
            this.corner(at + 5, this.edge(i, true), this.edge(i, false), color);
            this.corner(at + 10, this.edge(i + 1, true), this.edge(i + 1, false), color);
            // Repeating the third corner closes the quad into a triangle from the centre to two
            // edge points.
            this.corner(at + 15, this.edge(i + 1, true), this.edge(i + 1, false), color);
        }
    }

    /** The point of the ring's edge after step steps, as a fraction of the box: x, or else y. */
    private float edge(final int step, final boolean horizontal) {
        double angle = 2 * Math.PI * step / STEPS;
        // Step 0 gives (0.5, 0), the middle of the box's first edge; step 8, a quarter turn, gives
        // (1, 0.5).
        return (float) (0.5 + 0.5 * (horizontal ? Math.sin(angle) : -Math.cos(angle)));
    }

    private void corner(final int at, final float fx, final float fy, final float color) {
        this.vertices[at] = this.x + fx * this.sizeX;
        this.vertices[at + 1] = this.y + fy * this.sizeY;
        this.vertices[at + 2] = color;
        this.vertices[at + 3] = this.originX + fx * this.width;
        this.vertices[at + 4] = this.originY + fy * this.height;
    }
}
