package app.ui;

/**
 * Plain data holder; each array stays null until it is assigned.
 */
public final class MeshData
{
	public Joint[] joints;
	public MeshPart[] parts;
	public float[] weights;
}
