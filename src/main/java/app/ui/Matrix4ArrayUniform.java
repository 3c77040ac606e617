/*
 * Uploads an array of 4x4 matrices from a renderable's bones to a shader uniform, padding absent
 * bones with the identity.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class Matrix4ArrayUniform extends AbstractGlobalFilter
{
    public static final Matrix4 IDENTITY_MATRIX;
    public final float[] matrices;
    
    static {
        IDENTITY_MATRIX = new Matrix4();
    }
    
    public Matrix4ArrayUniform() {
        // 192 floats hold 12 matrices of 16 values each.
        this.matrices = new float[192];
    }
    
    @Override
    public final void set(final RenderContext renderContext, final int n, final Renderable parameterKey, final BitSortedList list) {
        // missing matrices are filled with the identity
        for (int i = 0; i < this.matrices.length; ++i) {
            // Float i belongs to matrix i / 16, element i % 16; i = 35 is matrix 2, element 3.
            final int n2 = i / 16;
            float n3;
            if (parameterKey.bones != null && n2 < parameterKey.bones.length && parameterKey.bones[n2] != null) {
                n3 = parameterKey.bones[n2].val[i % 16];
            }
            else {
                n3 = Matrix4ArrayUniform.IDENTITY_MATRIX.val[i % 16];
            }
            this.matrices[i] = n3;
        }
        // The count sent is always 12, whatever the number of bones.
        ClientContext.gl.glUniformMatrix4fv(renderContext.loc(n), this.matrices.length / 16, false, this.matrices, 0);
    }
}
