/*
 * Global mutable state kept in static fields. Values stay as last written until the next update
 * overwrites them. Before any update the numbers are 0, the flags false, and the arrays and
 * inventory null, so readers must allow for that.
 */
package app.ui;

/**
 * The state the server last sent in a StateUpdatePacket, and the switches the client reads from it.
 */
public final class DB {
   public static byte stateType;
   public static short stateId;
   public static float stateScale;
   public static short primaryValue;
   public static short secondaryValue;
   public static short tertiaryValue;
   public static int stateValue;
   public static byte stateLevel;
   public static boolean firstFlag;
   public static boolean secondFlag;
   public static boolean fourthFlag;
   public static boolean fifthFlag;
   public static boolean sixthFlag;
   public static boolean seventhFlag;
   public static short[] primaryIds;
   public static byte[] byteValues;
   public static short[] effectIds;
   public static short[] secondaryIds;
   public static Inventory inventory;
   public static boolean scrambleTitle;
   public static boolean storeEnabled;
}
