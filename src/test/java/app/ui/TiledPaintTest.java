/*
 * Checks how TiledPaint fills a region with 32 by 32 cells. Whole cells are drawn first, then the
 * right-hand strips, then the bottom strips, then the corner, and each cut piece is submitted in
 * PARTIAL state. It also checks that withStyle returns a copy only when the colour changes.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import org.junit.jupiter.api.Test;

class TiledPaintTest {
    @Test
    void fullCellsThenCutStripsAndCornerInPartialState() {
        RenderView view = new RenderView(32, 32);
        ColorValue orange = ColorValue.ORANGE;
        // A region 100 by 70 at 10, 20 holds 3 whole columns (96) with 4 left, and 2 whole rows
        // (64) with 6 left.
        new TiledPaint(view, 0, 1, 0, 1, orange).drawRegion(null, 10, 20, 100, 70);

        // This is the live list, so clearing it below empties what the second draw is checked
        // against.
        List<RenderView.Submitted> quads = view.device.batch.quads;
        // The count is 3 × 2 whole cells, 2 right strips, 3 bottom strips and 1 corner.
        assertEquals(6 + 2 + 3 + 1, quads.size());
        // Index 4, with three cells per row, is column 1 of row 1: 10 + 32 and 20 + 32.
        assertEquals(new RenderView.Submitted(42, 52, 32, 32, orange, null), quads.get(4));
        // The first strip follows the six cells at x 10 + 96, and is 4 wide.
        assertEquals(new RenderView.Submitted(106, 20, 4, 32, orange, BatchState.PARTIAL), quads.get(6));
        // The bottom strips run 8 to 10, so index 10 is column 2 at 10 + 64, at y 20 + 64, and is
        // 6 high.
        assertEquals(new RenderView.Submitted(74, 84, 32, 6, orange, BatchState.PARTIAL), quads.get(10));
        assertEquals(new RenderView.Submitted(106, 84, 4, 6, orange, BatchState.PARTIAL), quads.get(11));

        // A grid of ten cells both ways draws no full cells, and here leaves nothing over.
        view.device.batch.quads.clear();
        new TiledPaint(view, 0, 1, 0, 1, orange).drawRegion(null, 0, 0, 320, 320);
        assertEquals(0, quads.size());
    }

    @Test
    void tintKeepsThePaintWhenTheColourStaysAndCopiesItOtherwise() {
        TiledPaint paint = new TiledPaint(new RenderView(8, 8), 0, 1, 0, 1, ColorValue.WHITE);
        // An equal colour returns the same paint.
        assertSame(paint, paint.withStyle(ColorValue.WHITE));
        ViewportSurface gray = paint.withStyle(ColorValue.GRAY);
        assertNotSame(paint, gray);
        assertEquals(ColorValue.GRAY, ((TiledPaint) gray).color);
    }
}
