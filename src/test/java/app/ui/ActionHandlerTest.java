/*
 * Checks that snapToGrid works out a tile's variant again from the entities present on every call.
 * The tile reads 14 with nothing on it, 15 while an entity of layer 3 stands at its position, and
 * 14 again once the registry is emptied.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ActionHandlerTest {
    @Test
    void aTileTurnsToItsSeventhVariantWhileAnEntityOfLayerThreeStandsOnIt() {
        EntityRegistry registry = new EntityRegistry();
        MapSection section = new MapSection((byte) 0, (byte) 1, (byte) 0, (byte) 0, 3, 2, 7, 0, (byte) 0, (byte) 0);
        section.initTiles(new short[] {10, 11, 12, 13, 14, 15});
        SectionTile tile = (SectionTile) section.getTileAt(1, 1, 0);
        ActionHandler handler = new ActionHandler();

        ActionHandler.snapToGrid(handler, tile);
        assertEquals(14, tile.tileIndex);

        BlockSpec onTile = new BlockSpec((byte) 0, (byte) 1, (byte) 0, false, (short) 1, (short) 1, (byte) 3, (byte) 0);
        registry.entities.put(1, NpcTest.npc((byte) 1, 12, onTile));
        ActionHandler.snapToGrid(handler, tile);
        assertEquals(15, tile.tileIndex);

        registry.entities.clear();
        ActionHandler.snapToGrid(handler, tile);
        assertEquals(14, tile.tileIndex);
        // Resets the static registry so that later tests start without one.
        GameClient.registry = null;
    }
}
