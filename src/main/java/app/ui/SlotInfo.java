package app.ui;

public final class SlotInfo {
   public String label;
   public int size;
   public byte flags = 0;
   /**
    * Each of the four slots starts empty, as -1.
    */
   public short[] slots = new short[]{-1, -1, -1, -1};
   public byte[] buffer = new byte[4];
   /** Seconds since the epoch of the member's last guild change (GuildMembershipFlag). */
   public int updatedAt;

   public SlotInfo(byte kind, int size, String label) {
      this.label = label;
      this.size = size;
   }

   public final byte getFlags() {
      return this.flags;
   }
}
