package app.ui;

public final class TextPacket4 extends Context {
   public String text;

   public TextPacket4(AttributeMap owner, String text) {
      super(owner);
      // Rejects a null text before it is stored, though the field stays reassignable afterwards.
      checkNotNull(text, "text");
      this.text = text;
   }
}
