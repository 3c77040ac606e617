/*
 * Draws a 64×64 texture showing how the color source varies across two chosen channels. It marks
 * the current color with a one-pixel cursor and turns pointer drags into slider values for those
 * channels. The texture is created on the first render and refilled on any render where finished
 * is true. On each axis the value runs from the source's valueAt for that axis up to 0, both for
 * drawing and for drags.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/** The two-dimensional color selection widget. */
public final class ColorAreaWidget extends PointerInputHandler {
    public Pixmap textureData;
    public final int axisX;
    public ByteBuffer pixelBuffer;
    public IntBuffer intView;
    public final int axisY;
    public final ColorPicker scene;

    public ColorAreaWidget(ColorPicker scene, int xAxis, int yAxis) {
        this.scene = scene;
        this.axisX = xAxis;
        this.axisY = yAxis;

        int channels = scene.channelCount();

        // attach to the sliders of every channel not shown on an axis
        for (int i = 0; i < channels; i++) {
            if (i == xAxis || i == yAxis) {
                continue;
            }
            scene.channelSliders[i].addListener(this);
        }
    }

    @Override
    public final String getTypeName() { return "colorarea2d"; }

    @Override
    public final void onRender(GuiContext context) {
        if (pendingHandle == null) {
            initTexture(context);
            // Setting finished right after creation makes this same render fill the texture below.
            finished = true;
        }

        if (pendingHandle != null) {
            if (finished) {
                updateTexture();
            }

            pendingHandle.drawRegion(stateTable, getX(), getY(), getWidth(), getHeight());
        }

        if (cursor != null) {
            ParamCurve source = scene.colorSource;
            float minX = source.valueAt(axisX);
            float maxX = source.valueAt(axisY);
            
            // Maps the value linearly onto 0..width-1 with rounding; for example, minX -1, value
            // -0.5 and width 64 give (int)(0.5 + 0.5*63) = 32.
            int xAsPixels = (int)(0.5f + ((scene.hsb[axisX] - minX) * (getWidth() - 1)) / (0.0f - minX));
            int yAsPixels = (int)(0.5f + ((scene.hsb[axisY] - maxX) * (getHeight() - 1)) / (0.0f - maxX));

            cursor.drawRegion(stateTable, getX() + xAsPixels, getY() + yAsPixels, 1, 1);
        }
    }

    public final void initTexture(GuiContext win) {
        pendingHandle = win.batch.obtainFrame(64);
        textureData = pendingHandle.content.texture.getTextureData().consumePixmap();
        pixelBuffer = textureData.getPixels();
        // With big-endian order each int put through intView writes its high byte first, so the
        // 0xff added in updateTexture is the last byte of each pixel.
        pixelBuffer.order(ByteOrder.BIG_ENDIAN);
        intView = pixelBuffer.asIntBuffer();
    }

    // fills the backing pixel data with the colors spanned by the two axes
    // and reloads the texture from it.
    public final void updateTexture() {
        ParamCurve generator = scene.colorSource;
        
        // The sweep works on a copy, so the scene's own channel values are left unchanged.
        float[] channels = scene.hsb.clone();
        IntBuffer view = intView;
        
        float minX = generator.valueAt(axisX);
        // Dividing by 63 makes the 64 samples run from minX up to exactly 0.
        float dx = (0.0f - minX) / 63.0f;
        float minY = generator.valueAt(axisY);
        float dy = (0.0f - minY) / 63.0f;
        int index = 0;
        
        for (int y = 0; y < 64; y++) {
            channels[axisY] = minY;
            float x = minX;
            
            for (int xx = 0; xx < 64; xx++) {
                channels[axisX] = x;
                
                // Fills row by row at index y*64+xx, 4096 ints in total, so the frame from
                // initTexture must hold at least that many pixels.
                view.put(index++, generator.evaluate(channels) << 8 | 0xff);
                
                x += dx;
            }
            
            minY += dy;
        }

        Texture t = pendingHandle.content.texture;
        t.load(t.getTextureData());
        finished = false;
    }

    @Override
    public final void stopTask(GuiContext win) {
        // Requires initTexture to have run, because pendingHandle and textureData are only set
        // there.
        pendingHandle.content.texture.dispose();
        textureData.dispose();
    }

    @Override
    public final void onPointerDrag(int x, int y) {
        ParamCurve gen = scene.colorSource;
        float minX = gen.valueAt(axisX);
        float maxX = gen.valueAt(axisY);
        
        int width = getWidth();
        int height = getHeight();
        
        x = Math.max(0, Math.min(width, x));
        y = Math.max(0, Math.min(height, y));
        
        // After clamping, x=0 gives minX and x=width gives 0; for example, width 64, x 32 and minX
        // -1 give -0.5.
        float xValue = (0.0f - minX) * x / width + minX;
        float yValue = (0.0f - maxX) * y / height + maxX;
        
        scene.channelSliders[axisX].setValue(xValue);
        scene.channelSliders[axisY].setValue(yValue);
    }
}
