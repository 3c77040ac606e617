/*
 * An atlas field setter that parses four integers from the split line p into a GlyphSpec's left,
 * top, width and height; an object that is not a GlyphSpec throws ClassCastException.
 */
package app.ui;

public final class BoundsSetter implements AtlasFieldSetter
{
	public final String[] p;

	public BoundsSetter(String[] p)
	{
		this.p = p;
	}

	@Override
	public final void apply(Object obj)
	{
		GlyphSpec spec = (GlyphSpec) obj;
		// p[0] is never read, so p needs at least five entries. A non-numeric entry throws
		// NumberFormatException.
		spec.left = Integer.parseInt(this.p[1]);
		spec.top = Integer.parseInt(this.p[2]);
		spec.width = Integer.parseInt(this.p[3]);
		spec.height = Integer.parseInt(this.p[4]);
	}
}
