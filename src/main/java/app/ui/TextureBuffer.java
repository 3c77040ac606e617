/*
 * Holds a buffer's size, a queue of format entries and optional color and depth render buffers.
 * Each render buffer is paired with a flag that turns true once it is created. uploadPixmap only
 * queues an entry and does not touch the render buffers.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public abstract class TextureBuffer {
    public int width;
    public int height;
    public ActorList bufferQueue;
    public RenderBuffer colorBuffer;
    public RenderBuffer depthBuffer;
    public boolean colorReady;
    public boolean depthReady;

    public TextureBuffer(int width, int height) {
        bufferQueue = new ActorList();
        this.width = width;
        this.height = height;
    }

    public final void uploadPixmap(Pixmap.Format format) {
        // The GL format comes from the libGDX Gdx2DPixmap conversion. The switch then maps the
        // same format code to a type value, with codes 1 to 4 sharing one value.
        int i = Gdx2DPixmap.toGlFormat(Pixmap.Format.toGdx2DPixmapFormat(format));
        int m;
        switch (m = Pixmap.Format.toGdx2DPixmapFormat(format)) {
            case 1 -> m = 5121;
            case 2 -> m = 5121;
            case 3 -> m = 5121;
            case 4 -> m = 5121;
            case 5 -> m = 33635;
            case 6 -> m = 32819;
            // Any format code outside 1 to 6 throws, and nothing is queued.
            default -> throw new GameRuntimeException(Strings2.joinWithIndex("unknown format: ", m));
        }
        // The format is stored in both of the first two slots and the type in the third.
        bufferQueue.add(new Point3i(i, i, m));
    }

    public final void createDepthBuffer() {
        // The ready flag is set only after the buffer object exists.
        depthBuffer = new RenderBuffer(33189);
        depthReady = true;
    }

    public final void createColorBuffer() {
        colorBuffer = new RenderBuffer(36168);
        colorReady = true;
    }
}
