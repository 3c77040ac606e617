/*
 * Base for map data records read from a shared buffer slice. It holds id, world, offset, size,
 * flags and cache fields, and has a copy constructor that carries them all over. readDecodedBuffer
 * calls the subclass load() and returns a buffer positioned at offset. For one map in one region,
 * when four marker bytes match, it first applies a fixed XOR patch to a copy.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class MapDataBase {
   public static final byte[] xorKey = new byte[]{
      -83, 8, -120, 17, -124, 51, -126, 17, -116, -40,
      -86, 1, -120, -40, 100, 34, -118, 1, 100, 2,
      46, -4, -16, 0, 9, 38, -8, -20, 8, 0,
      -12, 37, -8, -16, 9, 1, -91, 24, -128, 1,
      -116, 34, -118, 1, -116, -20, -86, 1, -120, -20,
      -86, 0, 120, 37, -4, -12, 8, 0, 45, -16,
      -8, 0, 8, 37, -16, -8, 8, 1, -83, -4,
      100, 1, -120, 0, 116, 37, 112, -8, -120, 0,
      -83, -32, 104, 0, -120, 52, -116, 28, -120, 0,
      -91, 12, -124, 0, -120, 37, 124, -12, -120, 0,
      -83, 20, -124, 0, -120, 37, 100, -20, -120, 0,
      8, -4, -83, -36, 84, 0, -119, 53, 116, -4,
      -119, 16, -83, -16, 120, 0, -120, 37, -44, -36,
      8, 1
   };
   public short id;
   public int sizeBytes;
   public int[] extraData;
   public RomBase world;
   public BufferSlice dataSource;
   public int offset;
   public int flags;
   public int cacheKey = 0;
   public int cacheVersion = 0;

   public MapDataBase(RomBase world, short id, BufferSlice dataSource) {
      this.world = world;
      this.id = id;
      this.dataSource = dataSource;
   }

   /**
    * Every field is copied; extraData refers to the same array, so changes through either object
    * show in both.
    */
   public MapDataBase(MapDataBase other) {
      this.world = other.world;
      this.id = other.id;
      this.dataSource = other.dataSource;
      this.cacheKey = other.cacheKey;
      this.cacheVersion = other.cacheVersion;
      this.sizeBytes = other.sizeBytes;
      this.offset = other.offset;
      this.extraData = other.extraData;
      this.flags = other.flags;
   }

   public abstract void load();

   public final short getId() {
      return this.id;
   }

   public final BufferSlice getDataSource() {
      return this.dataSource;
   }

   public final int getFlags() {
      return this.flags;
   }

   public final ByteBuffer readDecodedBuffer() {
      // load() runs before offset is read here.
      this.load();
      ByteBuffer buffer;
      (buffer = this.dataSource.sliceBuffer(false)).position(this.offset);
      // Map 571 in region 3: when the known marker bytes are found, a patched copy is XOR-ed every 8 bytes
      if (this.world.getRegion() == 3 && this.id == 571) {
         // The four marker bytes lie 8 apart, at offset+25401, +25409, +25417 and +25425. Each
         // get() advances by one, so skipping 7 reaches the next.
         buffer.position(this.offset + 25401);
         byte first = buffer.get();
         buffer.position(buffer.position() + 7);
         byte second = buffer.get();
         buffer.position(buffer.position() + 7);
         byte third = buffer.get();
         buffer.position(buffer.position() + 7);
         byte fourth = buffer.get();
         if (first == -120 && second == 0 && third == -128 && fourth == 16) {
            buffer.position(0);
            // The patch goes into a new buffer with the same limit and byte order, leaving the
            // slice's buffer unchanged. put copies it from position 0 to its limit.
            ByteBuffer patched = ByteBuffer.allocate(buffer.limit()).order(buffer.order());
            patched.put(buffer);
            patched.position(this.offset + 25401);

            // The absolute get reads without moving, the relative put writes and advances one, and
            // the skip of 7 makes a stride of 8. With 132 key bytes, the last byte changed is at
            // offset+25401+131*8 = offset+26449.
            for (int index = 0; index < xorKey.length; index++) {
               patched.put((byte) (patched.get(patched.position()) ^ xorKey[index]));
               patched.position(patched.position() + 7);
            }

            buffer = patched;
         }

         // Patched or not, the returned buffer starts at offset.
         buffer.position(this.offset);
      }

      return buffer;
   }
}
