/*
 * Holds an emitter's five colors, an offset vector and scalar size, alpha, gravity and count
 * settings. It is built either from given colors and a vector, or by reading a fixed sequence of
 * fields from a ByteBuffer.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

import java.nio.ByteBuffer;

public final class EmitterHeader
{
    public final Color startColor;
    public final Color midColor;
    public final Color endColor;
    public final Color tintColor;
    public final Color shadeColor;
    public final Vector3 offset;
    public float gravity;
    public float startAlpha;
    public float endAlpha;
    public short lifetime;
    public short flags;
    public short minSize;
    public short maxSize;
    public short spawnCount;
    
    public EmitterHeader(final Color startColor, final Color color, final Color endColor, final Color tintColor, final Color shadeColor, final Vector3 vec3) {
        this.startColor = startColor;
        this.midColor = color;
        this.endColor = endColor;
        this.tintColor = tintColor;
        this.shadeColor = shadeColor;
        this.offset = vec3;
    }
    
    /**
     * Reads from the buffer's current position and advances it, in the buffer's byte order; values
     * that are read but not assigned only move the position past fields this class does not keep.
     */
    public EmitterHeader(final ByteBuffer byteBuffer) {
        byteBuffer.position();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        this.minSize = byteBuffer.getShort();
        this.maxSize = byteBuffer.getShort();
        byteBuffer.getShort();
        this.flags = byteBuffer.getShort();
        // A single byte is consumed here and again after gravity, so the short fields that follow
        // stay in step with the layout.
        byteBuffer.get();
        // The short is masked to its unsigned value 0..65535 and divided by 65536, giving a
        // fraction in [0, 1); for example 0x8000 gives 0.5. The same scaling applies to endAlpha
        // and gravity.
        this.startAlpha = (byteBuffer.getShort() & 0xFFFF) / 65536.0f;
        this.endAlpha = (byteBuffer.getShort() & 0xFFFF) / 65536.0f;
        this.gravity = (byteBuffer.getShort() & 0xFFFF) / 65536.0f;
        byteBuffer.get();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        this.spawnCount = byteBuffer.getShort();
        this.lifetime = byteBuffer.getShort();
        // Colors are converted from shorts read above, so those reads must come first: start from
        // minSize, mid from spawnCount, end from lifetime, tint from maxSize and shade from flags.
        this.startColor = FixedPointUtil.colorFromRgb15(this.minSize);
        this.midColor = FixedPointUtil.colorFromRgb15(this.spawnCount);
        this.endColor = FixedPointUtil.colorFromRgb15(this.lifetime);
        this.tintColor = FixedPointUtil.colorFromRgb15(this.maxSize);
        this.shadeColor = FixedPointUtil.colorFromRgb15(this.flags);
        // The offset negates the three fractions, so each component lies in (-1, 0].
        this.offset = new Vector3(-this.startAlpha, -this.endAlpha, -this.gravity);
    }
}
