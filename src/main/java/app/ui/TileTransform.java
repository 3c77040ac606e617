/*
 * Reads one tile's orientation and two offsets from three shorts and turns them into a libGDX
 * Matrix4. The orientation's low nibble picks which cells of the upper-left 3x3 receive the sign
 * and offset values, and its next nibble flips signs. The translation column stays zero and
 * values[15] is 1.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

/**
 * Transformation parameters for a map tile.
 */
public final class TileTransform {
    /**
     * Packed orientation of the tile.
     */
    public int packedOrientation;
    /**
     * X position offset of the tile.
     */
    public float offsetX;
    /**
     * Y position offset of the tile.
     */
    public float offsetY;

    public TileTransform(ByteBuffer buf) {
        // Masking with 0xFFFF keeps the short unsigned, so a stored -1 becomes 65535.
        this.packedOrientation = buf.getShort() & '\uffff';
        // Offsets are fixed point with 12 fraction bits: 2048 gives 0.5, and the range runs from
        // -8.0 to just under 8.0.
        this.offsetX = (float)buf.getShort() / 4096.0F;
        this.offsetY = (float)buf.getShort() / 4096.0F;
    }

    public final Matrix4 toMatrix4() {
        float[] offsets;
        (offsets = new float[2])[0] = this.offsetX;
        offsets[1] = this.offsetY;
        // Low nibble selects the axis layout, high nibble the sign flips.
        int axisLayout = this.packedOrientation & 15;
        // Only bits 4 to 7 are used; bits 8 and up are ignored.
        int flipFlags = this.packedOrientation >> 4 & 15;
        Matrix4 cached = Matrices.scratch;
        float[] values = new float[16];
        values[0] = 0.0F;
        values[1] = 0.0F;
        values[2] = 0.0F;
        values[3] = 0.0F;
        values[4] = 0.0F;
        values[5] = 0.0F;
        values[6] = 0.0F;
        values[7] = 0.0F;
        values[8] = 0.0F;
        values[9] = 0.0F;
        values[10] = 0.0F;
        values[11] = 0.0F;
        values[12] = 0.0F;
        values[13] = 0.0F;
        values[14] = 0.0F;
        values[15] = 1.0F;
        float sign = 1.0F;
        float first = offsets[0];
        float second = offsets[1];
        // Bit 0 of flipFlags (every odd value) makes sign -1. Below, bit 1 negates second and bit
        // 2 negates first, while bit 3 is never tested. For example, flags 6 leave sign at 1 and
        // negate both offsets.
        if(flipFlags == 1 || flipFlags == 3 || flipFlags == 5 || flipFlags == 7 || flipFlags == 9 || flipFlags == 11 || flipFlags == 13 || flipFlags == 15) {
            sign = -1.0F;
        }

        float signedSecond;
        switch(flipFlags) {
        case 2:
        case 3:
        case 6:
        case 7:
        case 10:
        case 11:
        case 14:
        case 15:
            signedSecond = -second;
            break;
        default:
            signedSecond = second;
        }

        float signedFirst;
        switch(flipFlags) {
        case 4:
        case 5:
        case 6:
        case 7:
        case 12:
        case 13:
        case 14:
        case 15:
            signedFirst = -first;
            break;
        default:
            signedFirst = first;
        }

        // Matrix4 reads values column-major, so index = column*4 + row. Layouts 0 to 8 each set
        // one sign cell and four offset cells. Layout 9 sets only values[0] to -first and ignores
        // the flips, and layouts 10 to 15 leave the 3x3 block zero. For example, orientation 0x10
        // is layout 0 with sign -1 in values[0].
        switch(axisLayout) {
        case 0:
            values[0] = sign;
            values[5] = first;
            values[6] = second;
            values[9] = signedSecond;
            values[10] = signedFirst;
            break;
        case 1:
            values[1] = sign;
            values[4] = first;
            values[6] = second;
            values[8] = signedSecond;
            values[10] = signedFirst;
            break;
        case 2:
            values[2] = sign;
            values[4] = first;
            values[5] = second;
            values[8] = signedSecond;
            values[9] = signedFirst;
            break;
        case 3:
            values[4] = sign;
            values[1] = first;
            values[2] = second;
            values[9] = signedSecond;
            values[10] = signedFirst;
            break;
        case 4:
            values[5] = sign;
            values[0] = first;
            values[2] = second;
            values[8] = signedSecond;
            values[10] = signedFirst;
            break;
        case 5:
            values[6] = sign;
            values[0] = first;
            values[1] = second;
            values[8] = signedSecond;
            values[9] = signedFirst;
            break;
        case 6:
            values[8] = sign;
            values[1] = first;
            values[2] = second;
            values[5] = signedSecond;
            values[6] = signedFirst;
            break;
        case 7:
            values[9] = sign;
            values[0] = first;
            values[2] = second;
            values[4] = signedSecond;
            values[6] = signedFirst;
            break;
        case 8:
            values[10] = sign;
            values[0] = first;
            values[1] = second;
            values[4] = signedSecond;
            values[5] = signedFirst;
            break;
        case 9:
            values[0] = -first;
            break;
        default:
            break;
        }

        // Each call returns a new Matrix4 built from the local array.
        return new Matrix4(values);
    }
}
