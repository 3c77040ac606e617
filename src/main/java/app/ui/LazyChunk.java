/*
 * Holds a buffer plus offsets for deferred parsing of a model header and its chunks. ensureLoaded
 * parses once and then marks the object loaded. data, dataPosition and offsets must be set before
 * the first call.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.nio.ByteBuffer;

public final class LazyChunk
{
    public ActorList chunks = new ActorList(4);
    public ActorList offsets = new ActorList(4);
    public ModelData header;
    public int index;
    public short width;
    public short depth;
    public short height;
    public byte format;
    public int version;
    public Vector3 origin;
    public ByteBuffer data;
    public int dataPosition;
    public boolean loaded = false;

    public void ensureLoaded()
    {
        if (!this.loaded)
        {
            // Each read first repositions the shared buffer, so the result does not depend on
            // where earlier reads left it.
            this.data.position(this.dataPosition);
            this.header = ModelData.parse(this.data);

            var iterator = this.offsets.iterator();
            while (iterator.hasNext())
            {
                int chunkOffset = (Integer) iterator.next();
                this.data.position(chunkOffset);
                var chunk = ResourceReader.fromBuffer(this.data);
                // Chunks that ResourceReader returns as null are dropped, so chunks can end up
                // shorter than offsets.
                if (chunk != null)
                {
                    this.chunks.add(chunk);
                }
            }

            // Set only after every read; if a read throws, the flag stays false.
            this.loaded = true;
        }
    }
}
