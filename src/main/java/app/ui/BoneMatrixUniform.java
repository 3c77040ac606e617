package app.ui;

import com.badlogic.gdx.math.Matrix4;

/**
 * Uploads bone transform matrices as a shader uniform,
 * filling bones without a matrix with the identity matrix.
 */
public final class BoneMatrixUniform extends AbstractGlobalFilter {
	
	/**
	 * Every instance copies from this shared matrix, so it must stay the identity.
	 */
	public static final Matrix4 IDENTITY_MATRIX = new Matrix4();
	
	public final float[] matrices;
	
	public BoneMatrixUniform(final int boneCount) {
		// Sixteen floats per bone, fixed at construction; 4 bones give 64 floats, and key matrices
		// beyond boneCount are never uploaded.
		matrices = new float[boneCount * 16]; /** Mat4 float[]**/
	}
	
	@Override
	public void set(final RenderContext renderContext, final int uniformLocation, final Renderable key, final BitSortedList skinnedElements) {
		
		/** Fill all bone slots - identity for any slot without a matrix **/
		for (int i = 0; i < matrices.length; i += 16) {
			
			final int meshIdx = i / 16;
			
			final Matrix4[] boneMatrices = key.bones;
			
			if (boneMatrices != null && meshIdx < boneMatrices.length && boneMatrices[meshIdx] != null) {
				
				final Matrix4 actualMatrix = boneMatrices[meshIdx];
				
				System.arraycopy(actualMatrix.val, 0, matrices, i, 16);
				
			} else {
				
				System.arraycopy(IDENTITY_MATRIX.val, 0, matrices, i, 16);
			}
		}
		
		// The count is matrices.length / 16, which equals boneCount.
		renderContext.program.glUniformMatrix4fv(renderContext.loc(uniformLocation), matrices.length / 16, false, matrices, 0);
	}
}
