package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class TransformedSetter extends AbstractGlobalFilter {
    public final Matrix4 transform = new Matrix4();

    @Override
    public final void set(RenderContext context, int program, Renderable key, BitSortedList attributes) {
        // One Matrix4 per setter is reused for every call, so no matrix is allocated per set().
        Matrix4 modelMatrix = this.transform;
        Matrix4 projMatrix = context.camera.combined;
        // The camera's combined values are copied in first, then multiplied by the key's world
        // matrix.
        context.set(program, modelMatrix.set(projMatrix.val).mul(key.worldMatrix));
    }
}
