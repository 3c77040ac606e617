/*
 * Reads the current GL viewport and copies its pixels into a new RGBA8888 Pixmap. It must run on
 * the GL thread, and the caller owns the Pixmap and must dispose of it.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import org.lwjgl.opengl.GL11;

/**
 * Captures what the window shows now, as the share button hands it on.
 */
public final class Screenshots {
    /** The whole viewport, read from the frame buffer; rows run from the bottom up. */
    public static Pixmap capture() {
        int[] viewport = new int[4];
        GL11.glGetIntegerv(GL11.GL_VIEWPORT, viewport);
        Pixmap image = new Pixmap(viewport[2], viewport[3], Pixmap.Format.RGBA8888);
        // Pack alignment 1 makes GL write each row right after the last, with no padding.
        GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
        GL11.glReadPixels(viewport[0], viewport[1], viewport[2], viewport[3], GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image.getPixels());
        return image;
    }
}
