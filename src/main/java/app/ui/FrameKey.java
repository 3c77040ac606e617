/*
 * Plain holder of a short id with frame and variant bytes.
 */
package app.ui;

public final class FrameKey {

    public short id;

    public byte frame;

    public byte variant;
}
