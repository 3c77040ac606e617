package app.ui;

/**
 * Rules that depend on a map's kind byte (the kind of BlockSpec and of a tile's context).
 */
public final class WeaponRules {
   /**
    * Kind 3 maps have twelve facings, the anim codes -115 to -104 that MoveController reads, so a
    * trigger there also checks the facing in blocks of three.
    */
   public static boolean isDirectional(byte kind) {
      return kind == 3;
   }
}
