/*
 * Maps each rank's ordinal to its table row, tag slot and string id, running from PROMOTE at 2750
 * to LEADER at 2755.
 */
package app.ui;

/**
 * A guild rank: its row in the permission table (index), its custom name in InfoBlock.tags
 * (tagIndex) and its default name in the string table (stringId). LEADER comes last, as
 * InfoBlock.matchesMask lets ordinal 5 match anything. The string ids are not in the first
 * commit; 2750 on follows the table's title (2749).
 */
public enum GuildPermission {
   PROMOTE, BANK, CHAT, KICK, INVITE, LEADER;

   public static final GuildPermission[] ALL = values();
   public final int index = ordinal();
   public final int tagIndex = ordinal();
   public final int stringId = 2750 + ordinal();

   /**
    * Throws ArrayIndexOutOfBoundsException for an index outside 0 to 5.
    */
   public static GuildPermission fromIndex(int index) {
      return ALL[index];
   }
}
