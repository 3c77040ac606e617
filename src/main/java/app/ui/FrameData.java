/*
 * Holds a ShortPair frame array with its x and y offset; EMPTY is a shared zero-length ShortPair
 * array.
 */
package app.ui;

public final class FrameData {

    public ShortPair[] frames;

    public short offsetX;

    public short offsetY;

    public static final ShortPair[] EMPTY = new ShortPair[0];

    public FrameData(short id, ShortPair[]
            frames, short offsetX, short offsetY) {

        this.frames = frames;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
