/*
 * Holds a model's node tree and groups, and looks nodes up by id by delegating to SceneNode.find
 * over rootNodes.
 */
package app.ui;

/**
 * A loaded 3D model: its tree of root nodes and its animations, each naming the nodes it moves.
 * A NodeGroup draws a copy of its nodes.
 */
public class SceneModel {
    public final ActorList rootNodes = new ActorList();
    public final ActorList rootParts = new ActorList();
    /** The animations, under the names callers use, and the materials the nodes' parts use. */
    public final ActorList animations = rootParts, parts = rootParts;
    public final com.badlogic.gdx.utils.Array<ModelGroup> groups = new com.badlogic.gdx.utils.Array<>();

    /** The node with id among the root nodes, or, when recursive, below them; null when none has it. */
    public SceneNode getInstance(String id, boolean recursive) {
        return SceneNode.find(this.rootNodes, id, recursive);
    }
}
