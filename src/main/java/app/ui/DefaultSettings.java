/*
 * Shared static defaults: home and away color vectors, each with an identical alternate set, and
 * two reassignable side settings that start at PLAYER and NONE.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class DefaultSettings {
   public static final Vector3 defaultHomeColors = new Vector3(3.0F, 3.08F, 4.0F);
   public static final Vector3 defaultAwayColors = new Vector3(5.0F, 3.08F, 1.0F);
   public static final Vector3 altHomeColors = new Vector3(3.0F, 3.08F, 4.0F);
   public static final Vector3 altAwayColors = new Vector3(5.0F, 3.08F, 1.0F);
   public static Side playerSide = Side.PLAYER;
   public static Side defaultSide = Side.NONE;
}
