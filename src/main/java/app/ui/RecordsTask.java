/*
 * Decodes a list of service records from a network message and passes them to the trade window.
 * Each record is an 8-byte id, a type byte and a var-int count of parts. Each part takes 9 bytes:
 * two shorts, an int and a flag byte. handle uses the array that read filled.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordsTask extends NetworkTask {
   public ServiceRecord[] records;

   public RecordsTask(CompressedConnection connection, ByteBuffer data) {
      super(connection, data);
   }

   @Override
   public final void read() {
      this.records = new ServiceRecord[this.readVarInt()];

      for (int index = 0; index < this.records.length; index++) {
         long recordId = this.buffer.getLong();
         byte typeId = this.buffer.get();
         RecordPart[] parts = new RecordPart[this.readVarInt()];

         for (int partIndex = 0; partIndex < parts.length; partIndex++) {
            short first = this.buffer.getShort();
            short second = this.buffer.getShort();
            int amount = this.buffer.getInt();
            // Only the byte 1 counts as enabled; 0, 2 or any other value is false.
            boolean enabled = this.buffer.get() == 1;
            parts[partIndex] = new RecordPart(first, second, amount, enabled);
         }

         // Resolve the type by its id; unknown ids give null
         if (ServiceType.cachedValues == null) {
            // values() returns a new array on every call, so one copy is cached in a static field
            // and reused for all later records.
            ServiceType.cachedValues = ServiceType.values();
         }

         ServiceType type = null;
         for (ServiceType candidate : ServiceType.cachedValues) {
            if (candidate.code == typeId) {
               type = candidate;
               break;
            }
         }

         this.records[index] = new ServiceRecord(recordId, type, parts);
      }
   }

   @Override
   public final void handle() {
      GameContext session;
      GameHud hud;
      TradeWindow tradeWindow;
      // The records are dropped when there is no HUD or no trade window; a state that is not a
      // GameContext fails the cast.
      if ((hud = (session = (GameContext) this.getGameState()).dialogs.hudScreen) != null && (tradeWindow = hud.tradeWindow) != null) {
         tradeWindow.setRecords(this.records);
      }
   }
}
