package app.ui;

/**
 * The window whose typed filter goes to the server: ResponseTask2 sends its kind with the text of
 * its input as a FilterMessage.
 */
public class FilterSink extends Widget {
   /** Which list the filter is for, as the server knows it. */
   public byte kind;
   public final TextInput input = new TextInput();

   public FilterSink(byte kind) {
      this.kind = kind;
      this.add(this.input);
   }
}
