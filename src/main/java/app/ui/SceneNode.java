/*
 * Keeps a node tree's transforms. calculateLocal builds each node's local matrix from translation,
 * rotation and scale unless an animation already wrote it, and calculateWorld then multiplies
 * parent world by child local from the root down; updateTransform runs the two passes in that
 * order. copy duplicates a subtree with copied parts, and find looks nodes up by id, one level at
 * a time.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/**
 * One node of a 3D model's tree: its translation, rotation and scale give its local transform,
 * and its parent's world transform times that gives its own. Its parts are what it draws.
 */
public class SceneNode {
    public String id;
    public SceneNode parent;
    public final ActorList children = new ActorList();
    public final ActorList parts = new ActorList();
    public final Vector3 translation = new Vector3();
    public final Quaternion rotation = new Quaternion();
    public final Vector3 scale = new Vector3(1.0F, 1.0F, 1.0F);
    public final Matrix4 localTransform = new Matrix4();
    public final Matrix4 globalTransform = new Matrix4();
    /** The animation code's names for the translation, scale, local and world transforms. */
    public final Vector3 position = translation, colour = scale;
    public final Matrix4 pose = localTransform, transform = globalTransform;
    /** Whether an animation set this node's local transform in the current pass. */
    public boolean updated;

    public final boolean hasParent() {
        return this.parent != null;
    }

    public final SceneNode getParent() {
        return this.parent;
    }

    /** Stops drawing this node's own parts; nodes below it keep theirs. */
    public final void hide() {
        for (int i = 0; i < this.parts.size; i++) {
            ((ScenePart) this.parts.get(i)).enabled = false;
        }
    }

    public final SceneNode getChild(int index) {
        return (SceneNode) this.children.get(index);
    }

    /** Sets the local transform of this node and every node below it from their own parts. */
    public final void calculateLocal() {
        // When updated is set, the matrix an animation wrote is kept, and translation, rotation
        // and scale are ignored for this pass.
        if (!this.updated) {
            this.localTransform.set(this.translation, this.rotation, this.scale);
        }
        for (int i = 0; i < this.children.size; i++) {
            this.getChild(i).calculateLocal();
        }
    }

    /** Sets the world transform of this node and every node below it; local transforms come first. */
    public final void calculateWorld() {
        if (this.parent == null) {
            this.globalTransform.set(this.localTransform);
        } else {
            // This reads the parent's world matrix as it stands, so calling this on a subtree
            // alone uses whatever the parent last computed. The recursion sets each node before
            // its children, so every child sees a fresh parent.
            this.globalTransform.set(this.parent.globalTransform).mul(this.localTransform);
        }
        for (int i = 0; i < this.children.size; i++) {
            this.getChild(i).calculateWorld();
        }
    }

    /** Sets the local and world transforms of this node and every node below it. */
    public final void updateTransform() {
        this.calculateLocal();
        this.calculateWorld();
    }

    /** A copy of this node and the nodes below it, each with copies of its parts, without a parent. */
    public SceneNode copy() {
        // The updated flag is not copied, so the copy starts with it false.
        SceneNode copy = new SceneNode();
        copy.id = this.id;
        copy.translation.set(this.translation);
        copy.rotation.set(this.rotation);
        copy.scale.set(this.scale);
        copy.localTransform.set(this.localTransform);
        copy.globalTransform.set(this.globalTransform);
        for (int i = 0; i < this.parts.size; i++) {
            copy.parts.add(((ScenePart) this.parts.get(i)).copy());
        }
        // Each child copy is linked back to this copy, so the new subtree's parent links stay
        // inside it; only the top copy has no parent.
        for (int i = 0; i < this.children.size; i++) {
            SceneNode child = this.getChild(i).copy();
            child.parent = copy;
            copy.children.add(child);
        }
        return copy;
    }

    /** The first node with id among nodes, or, when recursive, below them; null when none has it. */
    public static SceneNode find(ActorList nodes, String id, boolean recursive) {
        // Every node at this level is checked before any child list is searched. With roots A and
        // B, where A has a child named "b" and B is itself "b", B is returned.
        for (int i = 0; i < nodes.size; i++) {
            SceneNode node = (SceneNode) nodes.get(i);
            // equals is called on id, so id must not be null; a node whose own id is null never
            // matches.
            if (id.equals(node.id)) {
                return node;
            }
        }
        if (recursive) {
            for (int i = 0; i < nodes.size; i++) {
                SceneNode node = find(((SceneNode) nodes.get(i)).children, id, true);
                if (node != null) {
                    return node;
                }
            }
        }
        return null;
    }
}
