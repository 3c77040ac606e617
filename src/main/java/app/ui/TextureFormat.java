/*
 * An enum of texture formats, each carrying a format code, a block-bit count and a byte size.
 */
package app.ui;

public enum TextureFormat {
   /**
    * Arguments follow the constructor order of code, blockBits and byteSize, so BPP4 has code 3, 4
    * block bits and byteSize 32.
    */
   A3I5((byte)1, (byte)8, 64),
   BPP2((byte)2, (byte)2, 8),
   BPP4((byte)3, (byte)4, 32),
   BPP8((byte)4, (byte)8, 512),
   UNSUPPORTED1((byte)5, (byte)2, 512),
   GX_TEXFMT_A5I3((byte)6, (byte)8, 16),
   UNSUPPORTED2((byte)7, (byte)16, 0);

   public byte formatCode;
   public int byteSize;
   public byte blockBits;

   private TextureFormat(byte formatCode, byte blockBits, int byteSize) {
      this.formatCode = formatCode;
      this.blockBits = blockBits;
      this.byteSize = byteSize;
   }
}
