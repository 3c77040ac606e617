/*
 * Maps pixel-space vertex pairs into a Frame's texture coordinates, flipping y so that pixel row 0
 * lands on v2.
 */
package app.ui;

public final class RegionUvMapper
{
    public final Frame region;
    public final float[] mapped;

    public RegionUvMapper(final Frame region, final float[] vertices, final short[] indices) {
        this.region = region;
        final float[] mapped = new float[vertices.length];
        final float x0 = this.region.u;
        final float y0 = this.region.v;
        final float spanX = this.region.u2 - x0;
        final float spanY = this.region.v2 - y0;
        final int width = this.region.regionWidth;
        final int height = this.region.regionHeight;
        // Vertices are x,y pairs. With width 64 and u running from 0.5 to 0.75, x 32 maps to
        // 0.625.
        for (int length = vertices.length, i = 0; i < length; i += 2) {
            mapped[i] = vertices[i] / width * spanX + x0;
            mapped[i + 1] = (1.0F - vertices[i + 1] / height) * spanY + y0;
        }
        this.mapped = mapped;
    }
}
