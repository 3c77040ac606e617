/*
 * Links a button's preferred width to column sizing through an anonymous Rasterizer and keeps the
 * width handed back in size.
 */
package app.ui;

/**
 * The header of a tree table's column (TreeTableModel): a button with the column's name. The
 * column asks for the header's preferred width (getSize); the width that it gets when the columns
 * are shared out along the table's width comes to size through handle (SizeUpdater).
 */
public final class ColumnHeader extends Button {
    public int size;
    /**
     * sampleRed and sampleGreen both answer the preferred width and sampleBlue answers
     * Short.MAX_VALUE, whatever axis is asked; setPixel ignores axis and offset and keeps only
     * size.
     */
    public final Rasterizer handle = new Rasterizer() {
        @Override
        public int sampleRed(int axis) {
            return ColumnHeader.this.getSize();
        }

        @Override
        public int sampleGreen(int axis) {
            return ColumnHeader.this.getSize();
        }

        @Override
        public int sampleBlue(int axis) {
            return Short.MAX_VALUE;
        }

        @Override
        public void setPixel(int axis, int offset, int size) {
            ColumnHeader.this.size = size;
        }
    };

    public ColumnHeader(String name) {
        super(name);
    }

    public int getSize() {
        return this.getPreferredWidth();
    }
}
