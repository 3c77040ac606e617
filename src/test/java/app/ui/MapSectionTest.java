/*
 * Checks that MapSection.initTiles lays a flat array of tile indices into the section row by row,
 * and that lookups past its edges give null.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MapSectionTest {
    @Test
    void aBlockFillsTheSectionRowByRowAndNoTileLiesPastAnUnlinkedEdge() {
        MapSection section = new MapSection((byte) 0, (byte) 1, (byte) 0, (byte) 0, 3, 2, 7, 0, (byte) 0, (byte) 0);
        section.initTiles(new short[] {10, 11, 12, 13, 14, 15});

        // Worked: with width 3, (1, 1) is entry 1 * 3 + 1 = 4, index 14; (2, 0) is entry 2, index
        // 12; x = 3 and y = -1 fall outside.
        SectionTile tile = (SectionTile) section.getTileAt(1, 1, 0);
        assertEquals(14, tile.tileIndex);
        assertEquals(1, tile.posX);
        assertEquals(1, tile.posY);
        assertEquals(12, ((SectionTile) section.getTileAt(2, 0, 0)).tileIndex);
        assertNull(section.getTileAt(3, 0, 0));
        assertNull(section.getTileAt(0, -1, 0));
    }
}
