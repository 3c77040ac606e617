/*
 * Extends the entity list's frame update with timed moves. Each PathNode in moving gains progress
 * every frame. Once a node reaches 1, its move state goes to 0, its listener's overlay is cleared
 * and it leaves the list.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A map screen whose models move between board nodes: it runs each move that a tile trigger
 * started until it ends, then sets the rider down.
 */
public class BoardRenderer extends EntityList2 {
    /** Scratch offset that a node fills before it hands it on. */
    public static final Vector3 scratch = new Vector3();
    /** Moves take two seconds a tile. */
    public static final float SPEED = 0.5F;
    public final ArrayList<PathNode> moving = new ArrayList<>();

    public BoardRenderer(TileSet world) {
        super(world);
    }

    /** The tiles of the board's map, where the nodes find their trigger tiles. */
    public static TileSet getTileMap(BoardRenderer renderer) {
        return renderer.world;
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        for (Iterator<PathNode> it = this.moving.iterator(); it.hasNext(); ) {
            PathNode node = it.next();
            // With SPEED 0.5 a move takes 2 seconds: at 60 frames a second that is about 0.0083 a
            // frame, roughly 120 frames.
            node.moveProgress += deltaTime * SPEED;
            if (node.moveProgress < 1.0F) {
                continue;
            }
            node.moveState = 0;
            if (node.moveListener != null) {
                node.moveListener.effects.setOverlay(null, false, Vector3.Zero);
            }
            node.moveListener = null;
            // Removed through the iterator, because removing from the list directly inside this
            // loop would throw ConcurrentModificationException.
            it.remove();
        }
    }
}
