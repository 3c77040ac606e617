/*
 * Three constants in the order OW, THROW, PROFILE, so their ordinals are 0 to 2.
 */
package app.ui;

/**
 * The sprite set an avatar is drawn from: walking on the map, the throw pose, or the profile
 * portrait.
 */
public enum ActionKind {
   OW,
   THROW,
   PROFILE
}
