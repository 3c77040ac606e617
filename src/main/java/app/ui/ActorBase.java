package app.ui;

/**
 * Declares no members of its own beyond GameCaches.
 */
public abstract class ActorBase extends GameCaches {}
