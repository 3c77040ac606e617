/*
 * Immutable pair of int coordinates with value equality, a hash that mixes both values, and a
 * readable string form.
 */
package app.ui;

public final class IntDimension {
    public static final IntDimension ORIGIN = new IntDimension(0, 0);

    public final int xCoord, yCoord;

    public IntDimension(final int xCoord, final int yCoord) {
        this.xCoord = xCoord;
        this.yCoord = yCoord;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }

        if (IntDimension.class != o.getClass()) {
            return false;
        }

        final IntDimension another = (IntDimension) o;

        return xCoord == another.xCoord && yCoord == another.yCoord;
    }

    @Override
    public int hashCode() {
        int hash = 3;

        // Hash example: for x=1, y=2 this gives 71*3+1 = 214, then 71*214+2 = 15196.
        hash = 71 * hash + xCoord;
        hash = 71 * hash + yCoord;

        return hash;
    }

    @Override
    public String toString() {
        return Strings.concat(Strings.builder("Dimension[x=").append(xCoord).append(", y="), yCoord, "]");
    }
}
