package app.ui;

/**
 * Declares no members of its own beyond SceneObject.
 */
public abstract class ActorBase extends SceneObject {}
