/*
 * Mutable holder of per-call render parameters, each with its own DataHolder.
 */
package app.ui;

public final class RenderState {
	public int startOffset;

	public int count;

	public int flags;

	public int[] indices;

	public CellInfo target;

	public DataHolder buffer = new DataHolder();
}
