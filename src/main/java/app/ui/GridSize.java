/*
 * Immutable width and height pair, equal when both numbers match, hashed by packing them into one
 * int, and ordered largest first.
 */
package app.ui;

public final class GridSize implements Comparable {
    public final int width;
    public final int height;

    public GridSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null || !(o instanceof GridSize)) {
            return false;
        }
        final GridSize other = (GridSize)o;
        return other.width == this.width && other.height == this.height;
    }

    @Override
    public final int hashCode() {
        // Width fills the low 16 bits and height is shifted above them, so 640 x 480 gives 640 |
        // 480 << 16.
        return this.width | this.height << 16;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(32);
        sb.append(this.width);
        sb.append(" x ");
        sb.append(this.height);
        return sb.toString();
    }

    /**
     * Sorts by descending height, then by descending width: 10 x 20 against 30 x 10 gives 10 - 20
     * = -10, so the taller one comes first. Arguments that are not GridSize throw
     * ClassCastException.
     */
    @Override
    public final int compareTo(Object o) {
        final GridSize other = (GridSize)o;
        final int height;
        final int otherHeight;
        int result;
        if ((height = this.height) != (otherHeight = other.height)) {
            result = otherHeight - height;
        }
        else {
            result = other.width - this.width;
        }
        return result;
    }

}
