/*
 * Holds one key with the rotation and tilt codes stored beside it, as plain public fields.
 */
package app.ui;

/**
 * One entry of a RotationSystem: the entities whose kind its key encodes to turn the camera to the
 * rotation and tilt codes it holds when they enter the cell.
 */
public final class ActorEntry {
    public int key;
    public short rotation;
    public short tilt;
}
