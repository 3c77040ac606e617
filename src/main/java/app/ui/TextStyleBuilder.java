/*
 * Collects text style settings in public mutable fields and turns them into a new TextBlock on
 * each build call. The constructor names the style "default" and applies reset. Later calls to
 * reset restore every default but the name.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class TextStyleBuilder {
   public String name;
   public Color background;
   public Color fontColor;
   public Color borderColor;
   public float scale;
   public float spacing;
   public String title;
   public String subtitle;
   public String prefix;
   public String suffix;
   public String footer;
   
   public TextStyleBuilder() {
      this.name = "default";
      this.reset();
   }
   
   /**
    * A null entry is ignored. The entries list is created on the first non-null entry, so a block
    * with no text keeps entries null.
    */
   public static void addEntry(TextBlock text, String entry, int style) {
      if (entry != null) {
         TextEntry parsed = new TextEntry();
         parsed.kind = style;
         parsed.text = entry;
         if (text.entries == null) {
            text.entries = new ActorList(1);
         }
         text.entries.add(parsed);
      }
   }
   
   public final TextBlock build() {
      TextBlock text = new TextBlock();
      text.name = this.name;
      // Colours are copied into new Color objects, so later changes to this builder's colours
      // don't reach a built block. A null background stays null, but fontColor and borderColor
      // must be non-null here.
      Color background = this.background == null ? null : new Color(this.background);
      text.background = background;
      text.fontColor = new Color(this.fontColor);
      text.borderColor = new Color(this.borderColor);
      text.scale = this.scale;
      text.spacing = this.spacing;
      // Entries go in as title, subtitle, prefix, footer and then suffix, so footer comes before
      // suffix.
      addEntry(text, this.title, 9);
      addEntry(text, this.subtitle, 4);
      addEntry(text, this.prefix, 2);
      addEntry(text, this.footer, 5);
      addEntry(text, this.suffix, 6);
      return text;
   }
   
   /**
    * fontColor and borderColor point at the shared Color.WHITE. build copies them, so the constant
    * itself is never given to a block.
    */
   public final void reset() {
      background = null;
      fontColor = Color.WHITE;
      borderColor = Color.WHITE;
      scale = 1.0F;
      spacing = 0.0F;
      title = null;
      subtitle = null;
      prefix = null;
      suffix = null;
      footer = null;
   }
}
