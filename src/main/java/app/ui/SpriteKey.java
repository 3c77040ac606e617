/*
 * Plain data holder: a direction, an index and three flag bytes, all set by the constructor and
 * mutable.
 */
package app.ui;

public final class SpriteKey {
    public Direction node;
    public int index;
    public byte flagsA;
    public byte flagsB;
    public byte flagsC;

    public SpriteKey(Direction dir, int idx, byte fA, byte fB, byte fC) {
        this.node = dir;
        this.index = idx;
        this.flagsA = fA;
        this.flagsB = fB;
        this.flagsC = fC;
    }
}
