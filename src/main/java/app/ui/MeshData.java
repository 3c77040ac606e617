/*
 * A plain mutable holder for arrays of joints, mesh parts and weights.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.model.MeshPart;

public final class MeshData
{
	public Joint[] joints;
	public MeshPart[] parts;
	public float[] weights;
}
