/*
 * Renders a GridLayoutPanel of three recording sprites twice and checks that it builds one strip
 * on the first render and reuses it on the second.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class GridLayoutPanelTest {
    @Test
    void buildsOnFirstRenderOneStripThatDrawsTheCellsSideBySide() {
        ArrayList<String> drawn = new ArrayList<>();
        Sprite[] cells = new Sprite[3];
        for (int i = 0; i < cells.length; i++) {
            final int cell = i;
            cells[i] = new Sprite() {
                @Override
                public void drawAt(Renderer renderer, int x, int y) {
                    drawn.add(cell + "@" + x + "," + y);
                }
            };
        }
        GridLayoutPanel panel = new GridLayoutPanel(cells, 10);
        panel.cellSize = 60;

        panel.render(null);
        panel.render(null);

        assertEquals(1, panel.items.size());
        // The strip is 3 cells × 60 = 180 wide, and cells are drawn 60 apart starting at x = 55.
        assertEquals(180, panel.items.get(0).width);
        assertEquals(java.util.List.of("0@55,0", "1@115,0", "2@175,0", "0@55,0", "1@115,0", "2@175,0"), drawn);
    }
}
