/*
 * Holds what one node part needs to draw, and copies itself for SceneNode.copy.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.ArrayMap;

/**
 * One drawn part of a model node: the mesh part and material it draws with and whether it is drawn.
 * A skinned part also holds its bone nodes with their inverse bind transforms, and the bone matrices.
 */
public class ScenePart {
    public MeshPart partMesh;
    public ModelGroup material;
    public ArrayMap boneRefs;
    public Matrix4[] bones;
    public boolean enabled = true;

    /** A copy with its own mesh part, bone list and bone matrices; the material is shared. */
    public ScenePart copy() {
        ScenePart copy = new ScenePart();
        // A new MeshPart object built from the source, so changing the copy's fields leaves the
        // source's alone.
        copy.partMesh = new MeshPart(this.partMesh);
        copy.material = this.material;
        copy.enabled = this.enabled;
        // Bone data is copied only when boneRefs is set; otherwise the copy's boneRefs and bones
        // stay null. Each matrix is copied, so posing the copy's bones leaves the source's
        // untouched.
        if (this.boneRefs != null) {
            copy.boneRefs = new ArrayMap(this.boneRefs);
            copy.bones = new Matrix4[this.bones.length];
            for (int i = 0; i < this.bones.length; i++) {
                copy.bones[i] = new Matrix4(this.bones[i]);
            }
        }
        return copy;
    }
}
