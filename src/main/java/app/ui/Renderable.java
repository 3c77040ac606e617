/*
 * Holds the per-draw data a renderer needs for one mesh part: its transform, its material,
 * optional bones and lights, and an opaque userData slot.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.math.Matrix4;

/**
 * One thing to draw: the world transform it is drawn with, its material's settings and the bone
 * matrices that skin it. Callers name the world transform in several ways; all are one matrix.
 */
public class Renderable {
    public final Matrix4 worldTransform = new Matrix4();
    /**
     * Four names for one Matrix4 instance, not copies: values set through transform also appear in
     * worldTransform, worldMatrix and matrix.
     */
    public final Matrix4 transform = worldTransform, worldMatrix = worldTransform, matrix = worldTransform;
    public final MeshPart meshPart = new MeshPart();
    public BitSortedList material;
    public Matrix4[] bones;
    public Object userData;
    /** The environment that lights it, with its light attributes; null draws it unlit. */
    public BitSortedList lights;
}
