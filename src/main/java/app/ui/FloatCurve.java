/*
 * Decodes one animation channel and evaluates it per frame. A channel is either a single
 * fixed-point constant or a table of samples stored elsewhere in the buffer. For a table, the
 * constructor reads a flags word and an offset relative to baseOffset, reads count samples at that
 * offset, then restores the position. The caller's parsing therefore resumes right after the eight
 * header bytes. valueAt reads a sample directly, or interpolates when the flags mark the table as
 * stored at a reduced rate.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FloatCurve {

    public boolean isConstant = false;
    public float constantValue = 0.0f;

    public float[] samples;

    /**
     * The top three bits select the storage format, and bits 16 to 28 hold the last frame index
     * used by valueAt.
     */
    public long flags;
    public long dataOffset;

    public FloatCurve(ByteBuffer buf, int baseOffset, boolean constant, int count) {
        if (constant) {
            constantValue = FixedPointUtil.fixedToFloatShifted(buf.getInt());
            isConstant = true;
        } else {
            // The mask keeps the unsigned 32-bit value, so bit 31 does not sign-extend into the
            // long.
            flags = (long) buf.getInt() & 0xFFFFFFFFL;
            dataOffset = (long) buf.getInt() & 0xFFFFFFFFL;

            int bufLastPosition = buf.position();
            buf.position((int) (dataOffset + baseOffset));

            // bit 29: samples are stored as 16-bit values instead of 32-bit ones
            if ((flags & 0x20000000L) != 0L) {
                samples = new float[count];

                for (int i = 0; i < (samples = samples).length; i++) {
                    // Samples are fixed point with 12 fractional bits: a stored 8192 becomes 2.0.
                    samples[i] = (float) buf.getShort() / 4096.0f;
                }
            } else {
                samples = new float[count];

                for (int i = 0; i < samples.length; i++) {
                    // Once no bytes remain, the position steps back four and rereads the last int,
                    // so trailing samples repeat that value.
                    if (buf.hasRemaining()) {
                        samples[i] = (float) buf.getInt() / 4096.0f;
                    } else {
                        buf.position(buf.position() - 4);
                        float v = (float) buf.getInt() / 4096.0f;
                        samples[i] = v;
                    }
                }
            }

            buf.position(bufLastPosition);
        }
    }

    public final float valueAt(int frame) {
        if (this.isConstant) {
            return this.constantValue;
        } else {
            // Example: flags 0x40050000 give lastFrame 5 with half-rate storage.
            int lastFrame = (int) ((this.flags & 536805376L) >> 16);
            float outFloat = 0.0F;
            // bits 30 and 31: samples are stored at half or quarter rate and interpolated
            if ((this.flags & 0xC0000000L) == 0L) {
                // At full rate the frame indexes the table directly, so it must be below count.
                outFloat = this.samples[frame];
            } else {
                int frameOffset;
                // When bits 30 and 31 are both set, the half-rate branch wins. At half rate an
                // even frame f reads samples[f/2], and an odd frame averages samples[f/2] with the
                // next one; frame 3, for example, averages samples 1 and 2. Odd frames past
                // lastFrame hold samples[lastFrame/2 + 1].
                if ((this.flags & 1073741824L) != 0L) {
                    if ((frame & 1) != 0) {
                        if (frame > lastFrame) {
                            outFloat = this.samples[(lastFrame >> 1) + 1];
                        } else {
                            outFloat = this.samples[frame >> 1] / 2.0F + this.samples[(frame >> 1) + 1] / 2.0F;
                        }
                    } else {
                        outFloat = this.samples[frame >> 1];
                    }
                } else if ((this.flags & 0x80000000L) != 0L) {
                    // At quarter rate, frame 4k reads samples[k]. Frame 4k+1 weights samples[k] by
                    // 3/4 and samples[k+1] by 1/4, frame 4k+2 averages the two, and frame 4k+3
                    // uses weights of 1/4 and 3/4. Past lastFrame, frame 4k+r reads
                    // samples[lastFrame/4 + r] with no interpolation.
                    if ((frame & 3) != 0) {
                        if (frame > lastFrame) {
                            outFloat = this.samples[(lastFrame >> 2) + (frame & 3)];
                        } else if ((frame & 1) != 0) {
                            if ((frame & 2) != 0) {
                                frameOffset = frame >> 2;
                                outFloat = (this.samples[frameOffset + 1] * 3.0F + this.samples[frameOffset]) / 4.0F;
                            } else {
                                frameOffset = frame >> 2;
                                outFloat = (this.samples[frameOffset] * 3.0F + this.samples[frameOffset + 1]) / 4.0F;
                            }
                        } else {
                            outFloat = this.samples[frame >> 2] / 2.0F + this.samples[(frame >> 2) + 1] / 2.0F;
                        }
                    } else {
                        outFloat = this.samples[frame >> 2];
                    }
                }
            }

            return outFloat;
        }
    }


}
