/*
 * Reads a module from a ByteBuffer in two steps. readHeader stores the base offset of the data,
 * and readBody checks a fixed leading int before reading the counts, the section offsets, the
 * pattern table and the fixed-width name lists. readHeader has to run first, because readBody
 * seeks relative to dataOffset.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MptModule extends Module {
   public int orderCount;
   public byte instrumentCount;
   public byte sampleCount;
   public int patternsOffset;
   public int instrumentsOffset;
   public ActorList patterns;
   public ActorList sampleNames;
   public ActorList instrumentNames;

   @Override
   public final void readHeader(ByteBuffer buffer, int... args) {
      // Only the first int is consumed, and any extra args are ignored.
      this.dataOffset = buffer.getInt();
   }

   @Override
   public final void readBody(ByteBuffer buf) {
      int magic = buf.getInt();
      // On mismatch the 4 bytes are rewound, printed as text and the method returns, so every
      // field read below stays at its default and the lists stay null.
      if (magic != 1414529101) {
         buf.position(buf.position() - 4);
         byte[] bytes = new byte[4];
         buf.get(bytes);
         System.out.println(Strings.builder("NOT MPT header: ").append(new String(bytes).trim()).toString());
      } else {
         // The 65535 mask reads each short as unsigned, so a stored -1 becomes 65535.
         this.orderCount = buf.getShort() & 65535;
         // The counts are signed bytes, and a stored value above 127 reads as negative, which
         // makes the name loops below run zero times.
         this.sampleCount = buf.get();
         this.instrumentCount = buf.get();
         this.patternsOffset = buf.getShort() & 65535;
         this.instrumentsOffset = buf.getShort() & 65535;
         // Only the table's entries are kept, and the buffer position after it does not matter
         // because the next line seeks explicitly.
         this.patterns = new RecordTable(buf, SubEntry::new, this.dataOffset).entries;
         // Sample names start at dataOffset + patternsOffset and instrument names at
         // dataOffset + instrumentsOffset. Each name is a fixed 16-byte field with the padding
         // trimmed.
         buf.position(this.dataOffset + this.patternsOffset);
         this.sampleNames = new ActorList(this.sampleCount);

         for (int i = 0; i < this.sampleCount; i++) {
            byte[] name = new byte[16];
            buf.get(name);
            this.sampleNames.add(new String(name).trim());
         }

         buf.position(this.dataOffset + this.instrumentsOffset);
         this.instrumentNames = new ActorList(this.instrumentCount);

         for (int i = 0; i < this.instrumentCount; i++) {
            byte[] name = new byte[16];
            buf.get(name);
            this.instrumentNames.add(new String(name).trim());
         }
      }
   }
}
