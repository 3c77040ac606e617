/*
 * Poolable holder of glyphs, a vertex buffer and a 3D position. reset empties the list and buffer
 * for reuse but keeps the coordinates.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;

public final class TrailPoint implements Resettable
{
    public ActorList particles;
    public VertexBuffer state;
    public float posX;
    public float posY;
    public float posZ;

    public TrailPoint()
    {
        this.particles = new ActorList();
        this.state = new VertexBuffer();
    }

    @Override
    public void reset()
    {
        this.particles.clear();
        this.state.size = 0;
    }

    @Override
    public String toString()
    {
        // Capacity is the glyph count plus 32 characters for the coordinates.
        StringBuilder b = new StringBuilder(this.particles.size + 32);
        for (int i = 0, end = this.particles.size; i < end; ++i)
        {
            // Each glyph adds its id as one char, so the result reads like "ab, 1.0, 2.0, 0.0".
            b.append((char)((Glyph) this.particles.get(i)).id);
        }

        b.append(", ");
        b.append(this.posX)
         .append(", ")
         .append(this.posY)
         .append(", ")
         .append(this.posZ);
        return b.toString();
    }
}
