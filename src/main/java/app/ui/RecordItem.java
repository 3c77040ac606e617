/*
 * Reads one node's two inverse matrices from the buffer as 21 fixed-point ints.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import java.nio.ByteBuffer;

/**
 * One node's envelope matrices in a model: the inverse of its bind pose, four rows of three, the
 * last the translation, and the inverse of its normal basis, three rows of three; both are 20.12
 * fixed point.
 */
public final class RecordItem {
	public final Matrix4 inverse = new Matrix4();
	public final Matrix3 inverseNormal = new Matrix3();

	public RecordItem(ByteBuffer buffer) {
		// A stored row is a column here: the file multiplies row vectors, libGDX column vectors.
		for (int row = 0; row < 4; row++) {
			for (int column = 0; column < 3; column++) {
				// Only twelve entries are written; the new Matrix4 is identity, so val[3], val[7]
				// and val[11] stay 0 and val[15] stays 1, giving an affine matrix whose
				// translation lands in val[12] to val[14].
				this.inverse.val[row * 4 + column] = FixedPointUtil.fixedToFloat(buffer.getInt());
			}
		}
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				this.inverseNormal.val[row * 3 + column] = FixedPointUtil.fixedToFloat(buffer.getInt());
			}
		}
	}
}
