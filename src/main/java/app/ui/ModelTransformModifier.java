package app.ui;

import com.badlogic.gdx.math.Matrix4;

/**
 * Global setter that sets the camera matrix combined with the key's world
 * matrix.
 */
public final class ModelTransformModifier extends AbstractGlobalFilter {

    public final Matrix4 transform=new Matrix4(); //initialized to ident

    @Override
    public final void set(RenderContext context, int index,
                    Renderable key, BitSortedList attributes)
    {
        // The same Matrix4 field serves every key rather than a new one per call. index selects
        // the context slot.
        context.set(index, transform.set(context.camera.combined.val)
            .mul(key.worldMatrix));

    }//set


}//ModelTransformModifier
