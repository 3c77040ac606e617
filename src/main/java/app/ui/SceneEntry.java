/*
 * A plain holder of public fields; objects is created empty with the entry and is never replaced.
 */
package app.ui;

/** A scene placed on a map: the map it stands on, its model's nodes and the objects set in it. */
public final class SceneEntry {
    public TileSet location;
    public NodeGroup model;
    public final ActorList objects = new ActorList();
}
