/*
 * Decodes one fixed-size record of 16-bit fields from a ByteBuffer, keeping twelve of its
 * twenty-two values. It also turns a 16-bit angle into negated degrees.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextureRecord {

   public short u0a;
   public short u10;
   public short u12;
   public short u14;
   public short f16;
   public short u18;
   public short u1a;
   public short s1c;
   public short s1e;
   public short u20;
   public short u24;
   public short u26;

   // Maps a 16-bit binary angle to degrees and negates the result.
   public static float shortToAngle(short angle) {
      // Masking reads the short as unsigned, so -16384 becomes 49152, which maps to 270 degrees
      // and is returned as -270.
      float degrees = ((float)(angle & '\uffff') / 65536.0F* 360.0F % 360.0F + 360.0F) % 360.0F;
      // 16384 gives 90 degrees, returned as -90, and 0 is returned as -0.0F.
      return -degrees;
   }

   /**
    * Reads 22 shorts (44 bytes) in fixed order using the buffer's byte order. It throws
    * BufferUnderflowException if fewer than 44 bytes remain.
    */
   public TextureRecord(ByteBuffer buffer) {
      // Shorts read without being stored are skipped fields of the record.
      this.u0a = buffer.getShort();
      // The stored values come from positions 1, 3, 10, 12, 14, 15 and 17 to 22 of the 22 shorts.
      // Each read advances two bytes, so moving or dropping any read shifts every later field.
      buffer.getShort();
      this.u10 = buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      this.u12 = buffer.getShort();
      buffer.getShort();
      this.u14 = buffer.getShort();
      buffer.getShort();
      this.f16 = buffer.getShort();
      this.u18 = buffer.getShort();
      buffer.getShort();
      this.u1a = buffer.getShort();
      this.s1c = buffer.getShort();
      this.s1e = buffer.getShort();
      this.u20 = buffer.getShort();
      this.u24 = buffer.getShort();
      this.u26 = buffer.getShort();
   }
}
