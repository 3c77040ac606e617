/*
 * When an entity steps onto the tile, asks the node to start a move in the trigger's direction and
 * hands any move it starts to the renderer.
 */
package app.ui;

/**
 * The rules of a tile beside or under a board node: an entity that steps onto a side tile starts
 * the node's move that way and rides its model; the centre tile (direction -1) starts none.
 */
public final class TileTrigger extends DefaultRules {
    public final BoardRenderer renderer;
    public final PathNode node;
    public final byte direction;

    public TileTrigger(BoardRenderer renderer, PathNode node, byte direction) {
        this.renderer = renderer;
        this.node = node;
        this.direction = direction;
    }

    @Override
    public void onEnter(Entity entity, Unit2 unit) {
        PathNode moving = this.node.startMove(this.direction, entity, true);
        // A null result means the node started no move, as for the centre tile, and nothing is
        // added.
        if (moving != null) {
            // The direction offset is applied before the move joins the renderer's moving list.
            moving.applyDirectionOffset();
            this.renderer.moving.add(moving);
        }
    }
}
