/*
 * An immutable record of one dealing: its id, its service type and its parts, set once in the
 * constructor.
 */
package app.ui;

/**
 * One record of the player's dealings that the trade window lists (RecordsTask): its id, the
 * service it went through, and its parts.
 */
public final class ServiceRecord {
   public final long id;
   public final ServiceType type;
   public final RecordPart[] parts;

   public ServiceRecord(long id, ServiceType type, RecordPart[] parts) {
      this.id = id;
      this.type = type;
      this.parts = parts;
   }
}
