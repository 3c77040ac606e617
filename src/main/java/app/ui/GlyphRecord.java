/*
 * Parses one record from a ByteBuffer. It reads an id, a 16-byte name and a text, storing both in
 * Strings4 under keys offset from the id, then reads three descriptor bytes. It also reads a run
 * of shorts at an absolute offset, whose count comes from the element type. Getters resolve the
 * name and first value, and a few setters patch fields.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class GlyphRecord {
   public byte kind;
   public final short nameId;
   public byte format;
   public byte elementType;
   public byte flags;
   public final short[] elements;
   public boolean valueSet = false;
   public boolean localized;

   /**
    * Reads from the buffer's current position. After jumping to elementsOffset for the shorts, it
    * restores the position so the buffer ends just past the text.
    */
   public GlyphRecord(byte kind, ByteBuffer buffer) {
      this.localized = true;
      this.kind = kind;
      byte id = buffer.get();
      // The id byte is signed, so ids above 127 become a negative nameId and negative-offset
      // string keys.
      this.nameId = (short)id;
      byte[] nameBytes = new byte[16];
      buffer.get(nameBytes);
      Strings4.put(id + 290000, Codec.decode(nameBytes));
      this.format = buffer.get();
      this.elementType = buffer.get();
      this.flags = buffer.get();
      // These four bytes are skipped unread.
      buffer.getInt();
      int textLength = EndianUtil.toHostOrder(buffer.getInt());
      int elementsOffset = EndianUtil.toHostOrder(buffer.getInt());
      Strings4.put(id + 295000, Codec.readString(textLength, buffer));
      int resumePosition = buffer.position();
      buffer.position(elementsOffset);
      // Example: elementType 3 gives 4 elements times 2 units, so 8 shorts are read; format 4
      // overrides this to exactly one short.
      int count = this.getByteSize();
      if (this.format == 4) {
         count = 1;
      }

      this.elements = new short[count];

      for(int i = 0; i < this.elements.length; ++i) {
         this.elements[i] = buffer.getShort();
      }

      buffer.position(resumePosition);
   }

   /**
    * Builds a placeholder with one zero element, so getValue returns 0 until applyPatch sets it.
    */
   public GlyphRecord(short nameId, boolean localized) {
      this.kind = 0;
      this.nameId = nameId;
      this.localized = localized;
      this.format = 0;
      this.elementType = 0;
      this.flags = 0;
      this.elements = new short[]{0};
   }

   public final byte getKind() {
      return this.kind;
   }

   public final String getName() {
      // Non-localized records all share one fixed string instead of their own name entry.
      return !this.localized ? Strings4.get(1450) : Strings4.get(this.nameId + 290000);
   }

   public final int getElementCount() {
      switch(this.elementType) {
      case 0:
      case 5:
         return 1;
      case 1:
      case 4:
      case 7:
         return 2;
      case 2:
      case 6:
      default:
         return 0;
      case 3:
         return 4;
      case 8:
      case 9:
         return 3;
      }
   }

   /**
    * Multiplies getElementCount by a per-type unit count. Types 2, 6 and unlisted values give 0.
    */
   public final int getByteSize() {
      byte unitsPerElement;
      switch(this.elementType) {
      case 0:
      case 1:
         unitsPerElement = 1;
         break;
      case 2:
      case 6:
      default:
         unitsPerElement = 0;
         break;
      case 3:
      case 4:
      case 5:
      case 9:
         unitsPerElement = 2;
         break;
      case 7:
         unitsPerElement = 4;
         break;
      case 8:
         unitsPerElement = 3;
      }

      int elementCount = this.getElementCount();
      return elementCount * unitsPerElement;
   }

   /**
    * Overwrites the kind and first element and marks the value as set; a record with no elements
    * is left unchanged.
    */
   public final void applyPatch() {
      byte patchedKind = 10;
      short patchedValue = 211;
      if (this.elements.length >= 1) {
         this.kind = patchedKind;
         this.elements[0] = patchedValue;
         this.valueSet = true;
      }
   }

   public final void setFormatFive() {
      this.format = 5;
   }

   public final void clearElementType() {
      this.elementType = 0;
   }

   public final void setFlagsTwo() {
      this.flags = 2;
   }

   public final short getValue() {
      // Unless patched or in format 4, the value reads as 0 whatever the elements hold.
      if (!this.valueSet && this.format != 4) {
         return 0;
      } else {
         return this.elements.length < 1 ? 0 : this.elements[0];
      }
   }
}
