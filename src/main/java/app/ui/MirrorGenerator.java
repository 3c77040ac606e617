/*
 * Runs the base texture build and, for craftableId 0 only, rewrites part of the pixmap before
 * returning it. Other ids get the base image unchanged.
 */
package app.ui;

/**
 * For index 0, mirrors columns 16-31 of rows 48-63 onto columns 0-15.
 */
public final class MirrorGenerator extends TextureLoader2 {
    @Override
    public final TextureImage buildRegion(BlockScriptReader reader, ModelData model, int craftableId) {
        TextureImage result = super.buildRegion(reader, model, craftableId);
        if (craftableId == 0) {
            int y = 48;
            do {
                int x = 0;
                do {
                    // Column x takes column 31 - x, so 0 reads 31 and 15 reads 16. No column that
                    // is written is ever read, so one pass is enough.
                    result.pixmap.drawPixel(x, y,
                        result.pixmap.getPixel(31 - x, y));
                    x++;
                } while (x < 16);
                y++;
            } while (y < 64);
        }
        return result;
    }
}
