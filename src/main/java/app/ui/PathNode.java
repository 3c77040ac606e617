/*
 * Node of a four-way movement graph on the board. Building it registers its position vector with
 * the owner, looks up its center tile and the tiles two cells away on each side, and gives each
 * tile a TileTrigger. Moves start only along directions this node was linked through.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class PathNode
{

    public final BoardRenderer renderer;

    public Vector3 transform;

    public PathNode[] neighbors;

    public boolean[] linked;

    public byte moveDirection;

    public byte moveState;

    public float moveProgress;

    public Entity moveListener;

    public boolean moveFlag;

    public GridLocation location;

    public ActionDef owner;

    public CollisionTile centerTile;

    public Unit2[] sideTiles;

    public PathNode moveTarget;

    public PathNode(BoardRenderer renderer, GridLocation location, ActionDef owner)
    {
        this.renderer = renderer;
        this.sideTiles = new Unit2[4];
        // These three arrays are indexed by direction, 0 to 3.
        this.neighbors = new PathNode[4];
        this.linked = new boolean[4];
        this.moveState = 0;
        this.moveProgress = 0.0F;
        this.moveListener = null;
        this.moveTarget = null;
        this.moveFlag = false;
        this.moveDirection = 0;
        this.location = location;
        this.owner = owner;
        Vector3 vector;
        this.transform = vector = new Vector3();
        owner.positions.add(vector);
        TileSet tileMap;
        this.centerTile = (tileMap = BoardRenderer.getTileMap(renderer)).tileAt(location.x, location.y,
                location.z, null);
        // Side tile slots follow the offsets applyDirectionOffset uses: 0 is +y, 1 is -y, 2 is -x
        // and 3 is +x, each two cells out and shifted by 0.5.
        this.sideTiles[0] = tileMap.tileAt(location.x + 0.5F, location.y + 2 + 0.5F, location.z,
                null);
        this.sideTiles[1] = tileMap.tileAt(location.x + 0.5F, location.y - 2 + 0.5F, location.z,
                null);
        this.sideTiles[3] = tileMap.tileAt(location.x + 2 + 0.5F, location.y + 0.5F, location.z,
                null);
        this.sideTiles[2] = tileMap.tileAt(location.x - 2 + 0.5F, location.y + 0.5F, location.z,
                null);
        byte[] directions;
        int count = (directions = Direction.ALL).length;

        byte direction;
        for (int i = 0; i < count; ++i)
        {
            direction = directions[i];
            // Every direction in Direction.ALL needs a side tile, since the tileAt result is used
            // directly.
            this.sideTiles[direction]
                    .setRules(new TileTrigger(renderer, this, direction));
        }

        // Nodes whose location kind is 2 get no trigger on the center tile; -1 marks the center
        // rather than a direction.
        if (location.kind != 2)
        {
            this.centerTile.setRules(new TileTrigger(renderer, this, (byte) -1));
        }
    }

    public final void linkNeighbor(byte direction, PathNode neighbor)
    {
        this.neighbors[direction] = neighbor;
        this.linked[direction] = true;
        // Only this side is marked linked. The neighbor gets a back reference but keeps linked
        // false, so its startMove toward this node is handed back here, with the flag forced
        // false, and returns this node as the mover.
        neighbor.neighbors[Direction.opposite(direction)] = this;
    }

    public final PathNode startMove(byte direction, Entity listener, boolean flag)
    {
        PathNode neighbor;
        if (direction == -1)
        {
            return null;
        } else if (this.moveState != 0)
        {
            return null;
        } else if ((neighbor = this.neighbors[direction]) == null)
        {
            return null;
        } else if (!this.linked[direction])
        {
            return neighbor.startMove(Direction.opposite(direction), listener, false);
        } else
        {
            this.moveState = 1;
            this.moveProgress = 0.5F;
            this.moveTarget = neighbor;
            this.moveFlag = flag;
            this.moveDirection = direction;
            this.moveListener = listener;
            return this;
        }
    }

    public final void applyDirectionOffset()
    {
        Vector3 offset;
        (offset = BoardRenderer.scratch).set(0.0F, 0.125F, 0.25F);
        switch (this.moveDirection)
        {
            case 0:
                offset.y += .5f;
                break;
            case 1:
                offset.y += -.5f;
                break;
            case 2:
                offset.x += -.5f;
                break;
            case 3:
                offset.x += .5f;
                break;
        }

        Entity entity;
        if ((entity = moveListener) != null)
        {
            entity.effects.setOverlay(this.owner, false, offset);
        }
    }
}
