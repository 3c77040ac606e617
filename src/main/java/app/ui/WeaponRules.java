/*
 * Static tests on a kind or language byte: fixed comparisons with 3 or 2, lookups in loaded
 * tables, and membership in two sets that start empty and can be filled at run time. isTileGroup
 * negates isWeapon and isRecordGroup repeats it, so every kind falls in exactly one of the two
 * reward groups.
 */
package app.ui;

/**
 * Rules the game looks up by a code byte: a map's kind (the kind of BlockSpec and of a tile's
 * context) and a language.
 */
public final class WeaponRules {
   /**
    * Kind 3 maps have twelve facings, the anim codes -115 to -104 that MoveController reads, so a
    * trigger there also checks the facing in blocks of three.
    */
   public static boolean isDirectional(byte kind) {
      return kind == 3;
   }

   /** Kind 3 maps write a map id as group.index; the others as the one number they form. */
   public static boolean usesDottedId(byte kind) {
      // The same test as isDirectional; the two differ only if one of them is changed.
      return kind == 3;
   }

   /**
    * Kinds 0 and 1 are drawn in 2D; kinds 2 and up are 3D maps, whose step effects are 3D render
    * nodes and whose tiled areas load in sections.
    */
   public static boolean isWeapon(byte kind) {
      // kind is a signed byte, so negative kinds also count as 2D.
      return kind >= 2;
   }

   /** Whether the language's own message tables are loaded, so its messages can be used. */
   public static boolean isSupported(byte language) {
      // The key puts the language above the low eight bits, which hold the category code; language
      // 2 gives 512 OR-ed with that code.
      return Strings4.messages.containsKey(language << 8 | Category2.MESSAGES.code);
   }

   /** Whether the town map of the kind lists entries. */
   public static boolean supportsMap(byte kind) {
      // kind is boxed to Byte, so the map must be keyed by Byte for a match.
      return EntryRegistry.lists.containsKey(kind);
   }

   /** A reward of a 2D map kind names one of the tiles of the item registry. */
   public static boolean isTileGroup(byte kind) {
      return !isWeapon(kind);
   }

   /** A reward of a 3D map kind names a record of the kind's sprite group. */
   public static boolean isRecordGroup(byte kind) {
      return isWeapon(kind);
   }

   /**
    * The kinds whose NPCs with sprite ids 92 to 108 never wander, and the kinds whose night-time
    * item 296 fades to 0.25 instead of 0.2; no game data names them, so both start empty.
    */
   public static final java.util.HashSet<Byte> restrictedKinds = new java.util.HashSet<>();
   /**
    * Both sets are public and mutable, so any caller can add kinds; each lookup below boxes kind
    * to Byte.
    */
   public static final java.util.HashSet<Byte> specialKinds = new java.util.HashSet<>();

   public static boolean isRestricted(byte kind) {
      return restrictedKinds.contains(kind);
   }

   public static boolean isSpecial(byte kind) {
      // Reads specialKinds only, independent of restrictedKinds.
      return specialKinds.contains(kind);
   }
}
