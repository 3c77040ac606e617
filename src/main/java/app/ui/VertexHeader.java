/*
 * Parses one vertex stream from a ByteBuffer, driven by a 16-bit flag word read first. The
 * constructor consumes the flags and two more bytes, then reads position, normal and tangent
 * curves, bone data, and uv, color and extra curves in that fixed order. Each group is read only
 * when its flag test passes, and every read advances the buffer, so this order must match the
 * data. With flag bit 1 set, nothing after the header is read.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class VertexHeader {
   public int streamIndex;
   public FloatCurve positions;
   public FloatCurve normals;
   public FloatCurve tangents;
   public BoneData bones;
   public FloatCurve colors;
   public FloatCurve extras;
   public FloatCurve uvs;
   public int flags;

   public VertexHeader(int index, int count, int boneCount, int influenceCount, ByteBuffer buffer) {
      this.streamIndex = index;
      // Masking keeps the flags in 0 to 65535; a stored 0xFFFF reads as 65535, not -1.
      this.flags = buffer.getShort() & '\uffff';
      // Two header bytes are skipped unread.
      buffer.get();
      buffer.get();
      if ((long)(this.flags & 1) == 0L) {
         boolean packed = false;
         // Each curve's packed choice comes from its own bit: 8, 16 and 32 here, and 2048, 4096
         // and 8192 for the later curves.
         if (this.isStandard()) {
            if ((long)(this.flags & 8) != 0L) {
               packed = true;
            }

            this.positions = new FloatCurve(buffer, count, packed, index);
            if ((long)(this.flags & 16) != 0L) {
               packed = true;
            } else {
               packed = false;
            }

            this.normals = new FloatCurve(buffer, count, packed, index);
            if ((long)(this.flags & 32) != 0L) {
               packed = true;
            } else {
               packed = false;
            }

            this.tangents = new FloatCurve(buffer, count, packed, index);
         }

         if (this.hasExtended()) {
            // Read only when bits 64 and 128 are both clear; bit 256 tells the bone data whether
            // weights are present.
            this.bones = new BoneData(count, boneCount, influenceCount, this.hasWeights(), index, buffer);
         }

         if (this.hasAnimation()) {
            if ((long)(this.flags & 2048) != 0L) {
               packed = true;
            } else {
               packed = false;
            }

            this.uvs = new FloatCurve(buffer, count, packed, index);
            if ((long)(this.flags & 4096) != 0L) {
               packed = true;
            } else {
               packed = false;
            }

            this.colors = new FloatCurve(buffer, count, packed, index);
            if ((long)(this.flags & 8192) != 0L) {
               packed = true;
            } else {
               packed = false;
            }

            this.extras = new FloatCurve(buffer, count, packed, index);
         }

      }
   }

   /**
    * True only when bits 2 and 4 are both clear. For example, flags 0x0008 give standard data with
    * packed positions, while 0x0006 skips these curves.
    */
   public final boolean isStandard() {
      int value;
      return (long)((value = this.flags) & 2) == 0L && (long)(value & 4) == 0L;
   }

   public final boolean hasWeights() {
      return (long)(this.flags & 256) != 0L;
   }

   public final boolean hasExtended() {
      int value;
      return (long)((value = this.flags) & 64) == 0L && (long)(value & 128) == 0L;
   }

   /**
    * Same test as the others: bits 512 and 1024 must both be clear.
    */
   public final boolean hasAnimation() {
      int value;
      return (long)((value = this.flags) & 512) == 0L && (long)(value & 1024) == 0L;
   }
}
