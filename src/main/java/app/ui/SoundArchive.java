/*
 * Checks the magic value, reads the header ints in their fixed order, then builds the section and
 * file tables and reads the data block header. Every read goes through one little-endian view of
 * fileData, and the tables are given the archive itself.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Parses a little-endian header: magic check, fixed int fields, then the two tables and the data
 * block header.
 */
public final class SoundArchive
 {
  public final SectionTable sectionTable;
  public final SoundFileTable itemTable;
  
  public int  recordCount;
  public int  tableSize;
  public int  indexOffset;
  public int  nameCount;
  public int  blockCount;
  public int  dataOffset;
  public ByteBuffer     fileData;
  public Attachment currentEntry = null;
  
  public SoundArchive(BufferSlice src)
   {
    this.fileData = src.getBuffer();
    ByteBuffer buf = createLittleEndianView();
    // The header reads below continue from wherever this check leaves buf's position.
    new NitroFileHeader(buf).checkMagic(0x54414453);
    // The header ints are read in this fixed order, so fields cannot be reordered without shifting
    // every later value.
    this.recordCount = buf.getInt();
    this.tableSize   = buf.getInt();
    this.indexOffset = buf.getInt();
    this.nameCount   = buf.getInt();
    this.blockCount  = buf.getInt();
    // These ints are read only to move past them, and their values are dropped.
    buf.getInt();
    this.dataOffset  = buf.getInt();
    buf.getInt();
    buf.position(buf.position() + 16);
    // This is an absolute position, so it does not depend on the reads and the 16-byte skip above.
    buf.position(indexOffset);
    this.sectionTable = new SectionTable(this);
    this.itemTable    = new SoundFileTable(this);
    buf.position(dataOffset);
    // The data block header at dataOffset is 4 bytes, two ints and 4 more bytes. All of them are
    // read or skipped without being kept.
    buf.get(new byte[4]);
    buf.getInt();
    buf.getInt();
    buf.position(buf.position() + 4);
   }
  
  public final ByteBuffer createLittleEndianView()
   {
    // The duplicate has its own position and byte order, so each call starts at 0 and leaves
    // fileData's cursor untouched.
    ByteBuffer v = this.fileData.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    v.position(0);
    return v;
   }
 }
