/*
 * Children are kept in an array. Drawing shifts the batch's transform by this node's position,
 * draws each child in order, then puts the transform back.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;

/**
 * A node of the touch layer that holds other nodes: an added node takes this one as its parent and
 * its stage, and the children are drawn in the order they were added, their positions taken from
 * this node's corner.
 */
public class UiNode extends TouchNode {
    public final Array<TouchNode> children = new Array<>();

    public void addProcessor(final TouchNode child) {
        child.parent = this;
        child.scroll = this.scroll;
        this.children.add(child);
        this.refresh();
    }

    /** Called when the children change. */
    public void refresh() {
    }

    @Override
    public void onEvent(final Renderer batch, final float parentAlpha) {
        if (this.children.size == 0) {
            return;
        }
        // A copy of the current transform is kept so it can be restored after the children, which
        // leaves siblings drawn later unshifted.
        final Matrix4 parentTransform = batch.getTransformMatrix().cpy();
        batch.setTransformMatrix(new Matrix4(parentTransform).translate(this.x, this.y, 0.0F));
        for (final TouchNode child : this.children) {
            // Children inherit the faded alpha: a parent alpha of 0.5 and an own alpha of 0.8 draw
            // the children at 0.4.
            child.onEvent(batch, parentAlpha * this.color.a);
        }
        batch.setTransformMatrix(parentTransform);
    }
}
