package app.ui;

public final class DefaultSettings {
   public static final Vec3 defaultHomeColors = new Vec3(3.0F, 3.08F, 4.0F);
   public static final Vec3 defaultAwayColors = new Vec3(5.0F, 3.08F, 1.0F);
   /**
    * The alternate home and away vectors hold the same values as the defaults.
    */
   public static final Vec3 altHomeColors = new Vec3(3.0F, 3.08F, 4.0F);
   public static final Vec3 altAwayColors = new Vec3(5.0F, 3.08F, 1.0F);
   public static Side playerSide = Side.PLAYER;
   public static Side defaultSide = Side.NONE;
}
