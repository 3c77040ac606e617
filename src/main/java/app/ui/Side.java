/*
 * Names which side something is on; the ordinals are NONE 0, ENEMY 1 and PLAYER 2.
 */
package app.ui;

public enum Side {
   NONE, ENEMY, PLAYER;
}
