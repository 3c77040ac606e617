/*
 * Holds a handler and a tile so that running it later calls ActionHandler.snapToGrid with both.
 */
package app.ui;

public final class TileUpdateTask implements Runnable {
    public final ActionHandler owner;
    public final Unit2               tile;

    public TileUpdateTask(ActionHandler inSlot, Unit2 inCurrentTile) {
        this.owner = inSlot;
        this.tile = inCurrentTile;
    }
    @Override
    public final void run() {
        ActionHandler.snapToGrid(this.owner, this.tile);
    }

}
