package app.ui;

/**
 * A joint of a skinned mesh (MeshData.joints); the mesh data only holds them.
 */
public final class Joint {
}
