/*
 * Parses an archive at the buffer's current position. A BinaryHeader is checked against a fixed
 * number, then one record table per header entry is read and its MptModule entries are collected
 * into table. An invalid header or entry makes parse return null.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ResourceArchive extends ResourceReader
{
  public BinaryHeader header;
  public ActorList table = new ActorList();

  public static ResourceArchive parse(ByteBuffer buffer)
  {
    int offset = buffer.position();
    ResourceArchive object = new ResourceArchive();
    object.header = new BinaryHeader(buffer, 810570818);
    if (!object.header.valid) {
      return null;
    }
    for (int i = 0; i < object.header.count; i++) {
      // Entry offsets count from the start of the archive. Each entry must open with the expected
      // int, and the int after it is skipped.
      buffer.position(offset + object.header.values[i]);
      boolean valid = false;
      if (buffer.getInt() == 810828112) {
        buffer.getInt();
        valid = true;
      }

      if (!valid)
      {
        return null;
      }

      object.table.addAll(new RecordTable(buffer, MptModule::new, offset + object.header.values[i]).entries);
    }

    buffer.position(offset + object.header.version);
    return object;
  }
}
