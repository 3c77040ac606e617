/*
 * Keeps a list kind, a text input and the page of entries that the server sent last; onEntries
 * swaps in a new page with its revision and page number, then lays the widget out again.
 */
package app.ui;

/**
 * The window whose typed filter goes to the server: SendFilterTask sends its kind with the text of
 * its input as a FilterMessage, and the server's answer comes back as the entries of one page
 * (EntryListPacket2).
 */
public class FilterSink extends Widget {
   /** Which list the filter is for, as the server knows it. */
   public byte kind;
   public final TextInput input = new TextInput();
   /** The entries of the page shown, and the list revision and page they came with. */
   public TradeRequestEntry[] entries = new TradeRequestEntry[0];
   /**
    * Both stay 0 until the first page arrives; before then entries is an empty array, so nothing
    * shows.
    */
   public short revision;
   public byte page;

   public FilterSink(byte kind) {
      this.kind = kind;
      this.add(this.input);
   }

   /** The server sent a page of entries: it replaces the one shown. */
   public void onEntries(short revision, byte page, TradeRequestEntry[] entries) {
      this.revision = revision;
      this.page = page;
      // The new array replaces the old one outright, and entries from earlier pages are not kept.
      this.entries = entries;
      this.invalidate();
   }
}
