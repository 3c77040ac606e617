/*
 * Pairs a text kind with its variants, where each inner array holds the arguments of one variant.
 */
package app.ui;

/**
 * One record of a RecordLists table: the kind of its text and the arguments of each variant, as
 * TextLookup composes them.
 */
public final class RecordDef {
   public final byte textKey;
   public final short[][] variants;

   public RecordDef(byte textKey, short[][] variants) {
      this.textKey = textKey;
      this.variants = variants;
   }
}
