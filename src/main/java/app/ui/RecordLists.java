/*
 * Holds the shared record lists as one instance; tables is empty, so any index into it is out of
 * range, and each Table maps record ids to records.
 */
package app.ui;

/**
 * The game's record lists that server events name a text from (EventType.RECORD_TEXT): a list by
 * index, a record by id, and the record's text variants. The game data that fills them is not in
 * the project, so the lists start empty and every such text reads "ERROR".
 */
public final class RecordLists {
   public static final RecordLists INSTANCE = new RecordLists();

   public Table[] tables = new Table[0];

   /** One list: its records by id. */
   public static final class Table {
      public final IntMap records = new IntMap();
   }
}
