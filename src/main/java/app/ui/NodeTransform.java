/*
 * Decodes one node's transform from model data in two reads: readHeader records where the node's
 * data begins, and readBody, given the buffer at that position, fills position, rotation, scale
 * and offset from flag-gated sections. A clear bit 0, 1 or 2 means the position, rotation or
 * scale-and-offset section is present; a skipped section leaves that field's previous value.
 * Rotation comes either from a compact signed axis table or from a full 3x3 matrix, and matrix is
 * then rebuilt from the decoded parts.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

/**
 * A node transform read from model data: translation, rotation and scale.
 */
public final class NodeTransform extends Module {
    /**
     * Held as an unsigned 16-bit value; bit 3 selects the compact rotation form, which also uses
     * bits 4-10.
     */
    public	 int               flags;
    public	 float             extent;
    public   Vector3              position    = new   Vector3();
    public   float             baseScale;
    public   Vector3              scale       = new Vector3(1, 1, 1);
    public   Vector3              offset      = new Vector3(1, 1, 1);
    public 	 Quaternion      rotation    = new Quaternion().idt();
	public   Matrix4           matrix      = new Matrix4();
    public   ActorList         childIndices   = new ActorList(),
    					       unitIndices   = new ActorList();
    /**
     * Created only when a rotation section is present; the full-matrix form stores its entries
     * here.
     */
    public   Matrix4           localMatrix;

    static {
        new Matrix4();
    }
    
    /** Reads where the node's data starts in the model data. */
    @Override
    public final void readHeader(ByteBuffer meshBuffer, int... global) {
        // Consumes four bytes at the buffer's current position.
        dataOffset = meshBuffer.getInt();
    }
    
    /** Reads the node data from the input, already opened and at the correct read position. */
    @Override
    public final void readBody(ByteBuffer tb) {
        // Masking keeps the short unsigned, so a raw -1 becomes 65535 instead of sign-extending;
        // baseScale is read whatever the flags are.
        flags = tb.getShort() & 0xFFFF;
        baseScale = FixedPointUtil.decodeFixed12(tb.getShort());
        if ((flags & 0b0001) == 0) {
            float x = FixedPointUtil.fixedToFloat(tb.getInt());
            float y = FixedPointUtil.fixedToFloat(tb.getInt());
            float z = FixedPointUtil.fixedToFloat(tb.getInt());
            position.set(x, y, z);
        }
        if ((flags & 0b0010) == 0) {
            localMatrix = new Matrix4().idt();
            // Compact form: two 16-bit magnitudes plus the layout and sign bits build the basis.
            if ((flags & 0b1000) != 0) {
                extent = FixedPointUtil.decodeFixed12(tb.getShort());
                float ext            =      FixedPointUtil.decodeFixed12(tb.getShort());
                // bits 4-7 select the axis layout, bits 8-10 flip signs
                int axisOrder = (flags >> 4) & 0b1111;
                int signs = (flags >> 8) & 0b1111;
                float sign = (signs & 1) == 0 ? 1 : -1;
                float signedExt = ((signs >> 1) & 1) == 0 ? ext : -ext;
                float signedExtent = ((signs >> 2) & 1) == 0 ? extent : -extent;
                float[] values;
                // Example: axis order 0 with no sign bits yields axes x=(1,0,0), y=(0,extent,ext),
                // z=(0,ext,extent) after the row extraction below.
                switch (axisOrder) {
                    case 0: values = new float[] {sign, 0, 0, 0, extent, ext, 0, signedExt, signedExtent}; break;
                    case 1: values = new float[] {0, sign, 0, extent, 0, ext, signedExt, 0, signedExtent}; break;
                    case 2: values = new float[] {0, 0, sign, extent, ext, 0, signedExt, signedExtent, 0}; break;
                    case 3: values = new float[] {0, extent, ext, sign, 0, 0, 0, signedExt, signedExtent}; break;
                    case 4: values = new float[] {extent, 0, ext, 0, sign, 0, signedExt, 0, signedExtent}; break;
                    case 5: values = new float[] {extent, ext, 0, 0, 0, sign, signedExt, signedExtent, 0}; break;
                    case 6: values = new float[] {0, extent, ext, 0, signedExt, signedExtent, sign, 0, 0}; break;
                    case 7: values = new float[] {extent, 0, ext, signedExt, 0, signedExtent, 0, sign, 0}; break;
                    case 8: values = new float[] {extent, ext, 0, signedExt, signedExtent, 0, 0, 0, sign}; break;
                    // Axis orders 9 to 15 give an all-zero basis.
                    default: values = new float[9]; break;
                }
                // libGDX Matrix3 fills val column by column, so indices 0,3,6 / 1,4,7 / 2,5,8 are
                // its rows, passed below as the x, y and z axes without normalising.
                Matrix3 basis = new Matrix3(values);
                float[] m = basis.val;
                rotation.setFromAxes(false, m[0], m[3], m[6], m[1], m[4], m[7], m[2], m[5], m[8]);
            } else {
                // Full form: baseScale plus eight more values fill the upper-left 3x3 of the
                // column-major 4x4, leaving its fourth row and column identity.
                localMatrix.val[0] = baseScale;
                localMatrix.val[1] = FixedPointUtil.decodeFixed12(tb.getShort());
                localMatrix.val[2] = FixedPointUtil.decodeFixed12(tb.getShort());
                localMatrix.val[4] = FixedPointUtil.decodeFixed12(tb.getShort());
                localMatrix.val[5] = FixedPointUtil.decodeFixed12(tb.getShort());
                localMatrix.val[6] = FixedPointUtil.decodeFixed12(tb.getShort());
                localMatrix.val[8] = FixedPointUtil.decodeFixed12(tb.getShort());
                localMatrix.val[9] = FixedPointUtil.decodeFixed12(tb.getShort());
                localMatrix.val[10] = FixedPointUtil.decodeFixed12(tb.getShort());
                rotation.setFromMatrix(false, localMatrix);
            }
        }
        // Six fixed-point ints, three for scale then three for offset; both start at (1,1,1).
        if ((flags & 0b0100) == 0) {
            scale.set(FixedPointUtil.fixedToFloat(tb.getInt()), FixedPointUtil.fixedToFloat(tb.getInt()), FixedPointUtil.fixedToFloat(tb.getInt()));
            offset.set(FixedPointUtil.fixedToFloat(tb.getInt()), FixedPointUtil.fixedToFloat(tb.getInt()), FixedPointUtil.fixedToFloat(tb.getInt()));
        }
        matrix.idt().set(position, rotation, scale);
    }
}
