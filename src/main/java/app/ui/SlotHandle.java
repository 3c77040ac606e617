/*
 * A mutable record of one guild member; its fields start at null, zero or false until they are
 * set.
 */
package app.ui;

/**
 * One member in a guild's slots (ResourceSlots): the rank it holds, how it is shown, and the
 * party slot it stands for.
 */
public final class SlotHandle {
   public GuildPermission key;
   public SlotInfo appearance;
   public int slotIndex;
   /** The member's player id, its key in the slots. */
   public int id;
   /** Whether the member is in the game now. */
   public boolean online;
   /** Whether the member is an officer of the guild (GuildMembershipFlag). */
   public boolean officer;
}
