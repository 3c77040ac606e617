package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Displays a gradient of the picker's color
 * along a single color channel.
 */
public final class ColorArea1D extends PointerInputHandler {
	/**
	 * Where to get data from.
	 */
	public final ColorPicker picker;

	/**
	 * The color area displays only this channel.
	 */
	public final int channel;

	/**
	 * Graphical representation of what is to be drawn on texture.
	 */
	public Pixmap pixmapData;

	/**
	 * Allows to update texture data from this instance.
	 */
	public ByteBuffer byteBuffer;

	/**
	 * The pixmap data will be accessed as this type.
	 */
	public IntBuffer intBuffer;

	@Override public String getTypeName() {
		return "colorarea1d";
	}

	public ColorArea1D(int channel, ColorPicker picker) {
		this.picker = picker;
		this.channel = channel;

		// Listen to events from other channels.
		for (int i = 0, n = picker.channelCount(); i < n; ++i) {
			// The own channel is skipped, since only the other channels change this gradient.
			if (i != channel) picker.channelSliders[i].addListener(this);
		}
	}

	@Override public void onRender(GuiContext e) {
		if (pendingHandle == null) {
			this.initTexture(e);
			finished = true;
		}
		if (pendingHandle != null) {
			// Refresh the texture when it is marked as stale.
			if (finished) {
				this.updateTexture();
			}
			pendingHandle.drawRegion(stateTable, getX(), getY(), getWidth(), getHeight());
		}

		// Draw the cursor.
		if (cursor != null) {
			final ParamCurve curve = picker.colorSource;
			final float startValue = curve.valueAt(channel);
			final float endValue = 0f;
			// Row 0 shows startValue and row height-1 shows 0; adding .5 rounds to the nearest
			// row.
			int row = (int) ((picker.hsb[channel] - startValue) * (getHeight() - 1) / (endValue - startValue) + .5f);
			cursor.drawRegion(stateTable, getX(), getY() + row, getWidth(), 1);
		}
	}

	/**
	 * Obtains a texture and prepares direct access to its pixel data.
	 * The resources are released with a call to the
	 * {@link #stopTask(GuiContext)} method.
	 */
	public void initTexture(GuiContext e) {
		pendingHandle = e.batch.obtainFrame(1);

		// To access the drawn texture, we use pixmap buffer associated with the texture.
		pixmapData = pendingHandle.content.texture.getTextureData().consumePixmap();
		byteBuffer = pixmapData.getPixels();
		// Big-endian order puts each int's high byte first in the pixmap's bytes.
		byteBuffer.order(ByteOrder.BIG_ENDIAN);
		intBuffer = byteBuffer.asIntBuffer();
	}

	public void updateTexture() {
		// Work on a copy of the current color.
		float[] bak = picker.hsb.clone();

		// A cache of frequently accessed objects.
		final IntBuffer tex = intBuffer;
		final ParamCurve curve = picker.colorSource;
		final float startValue = curve.valueAt(channel);
		final float endValue = 0f;
		final int w = 64;

		// Draw the background.
		float value = startValue;
		// The 64 samples are spaced so the last one reaches endValue; for example, startValue 1
		// gives steps of -1/63.
		final float step = (endValue - startValue) / (w - 1);
		for (int i = 0; i < w; ++i) {
			bak[channel] = value;
			// Color bits go above the alpha byte 0xff, since << binds tighter than |; for example,
			// 0x336699 becomes 0x336699ff.
			tex.put(i, 0xff | curve.evaluate(bak) << 8);
			value += step;
		}

		Texture texture = pendingHandle.content.texture;
		texture.load(texture.getTextureData());
		// Cleared so the next draw reuses this texture until it is marked stale again.
		finished = false;
	}

	@Override public void stopTask(GuiContext e) {
		pendingHandle.content.texture.dispose();
		pixmapData.dispose();
	}

	@Override public void onPointerDrag(int x, int y) {
		final ParamCurve curve = picker.colorSource;
		final float startValue = curve.valueAt(channel);
		final float endValue = 0f;
		// Map the clamped pointer position to a channel value.
		int height = getHeight();
		y = Math.min(height, y);
		y = Math.max(0, y);
		float v = startValue + (endValue - startValue) * y / height;
		picker.channelSliders[channel].setValue(v);
	}
}
