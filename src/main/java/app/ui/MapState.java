/*
 * Both lists are final and start empty; callers fill them, and the lists themselves are never
 * replaced.
 */
package app.ui;

/**
 * What the loaded maps hold for their scripts (GameClient.clientHolder.state): the maps' command
 * entities (MapCommand) and the scenes placed on them (SceneEntry).
 */
public final class MapState {
    public final ActorList entities = new ActorList();
    public final ActorList scenes = new ActorList();
}
