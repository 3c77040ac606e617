/*
 * Memory-maps the model cache file, checks its leading int and indexes three runs of records into
 * maps. Each map goes from an id or a record index to the buffer position of that record's body.
 * loadEntity and loadBuilding look up a position, move the shared buffer there and parse an
 * ActionDef with AnimationReader. Both return null until openCache has succeeded.
 */
package app.ui;

import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MapArchiveCache
extends CacheBase
{
  public static final Logger LOG;
  public IntIntMap2 sectionIndex = new IntIntMap2();
  public IntIntMap2 secondaryIndex = new IntIntMap2();
  public IntIntMap2 tertiaryIndex = new IntIntMap2();

  static
  {
    LOG = LoggerFactory.getLogger(MapArchiveCache.class);
  }

  public MapArchiveCache()
  {
    // 62914560 bytes is 60 MiB, the same limit that openCache enforces on the file size.
    super(62914560, (byte)4);
  }

  @Override
  public final ActionDef loadEntity(int objectId, TextureLoader2 animSet)
  {
    if (!this.loaded) {
      return null;
    }
    // get gives -1 for a missing id. Requiring > 0 also rules out position 0, where the version
    // int sits, so no body can start there.
    int nextObjectSize = this.sectionIndex.get(objectId, -1);

    if (nextObjectSize > 0) {
      this.buffer.position(nextObjectSize);

      return new AnimationReader(this.buffer, animSet).animated;
    }

    return null;
  }

  @Override
  public final ActionDef loadBuilding(NdsViewType type, int objectId, TextureLoader2 texLoader)
  {
    if (!this.loaded) {
      return null;
    }
    int nextObjectPos = -1;

    if (type == NdsViewType.NDS_BUILDING_INTERIOR)
      nextObjectPos = this.secondaryIndex.get(objectId, -1);
    else {
      nextObjectPos = this.tertiaryIndex.get(objectId, -1);
    }

    if (nextObjectPos > 0) {
      this.buffer.position(nextObjectPos);

      ActionDef a = new AnimationReader(this.buffer, texLoader).animated;
      a.modelId = objectId;
      // exterior is true only for NDS_BUILDING_EXTERIOR; any other type that is not interior is
      // still read from tertiaryIndex but gets false.
      a.exterior = (type == NdsViewType.NDS_BUILDING_EXTERIOR);
      return a;
    }
    return null;
  }

  @Override
  public final boolean openCache()
  {
    // A size of 0, or one above 60 MiB, is refused before any mapping is done.
    int length = (int)ModelCacheFile.getFileCacheSize();

    if (length == 0) {
      LOG.error("File cache = 0");
      return false;
    }
    if (length > 62914560) {
      LOG.error(new StringBuilder().append("File cache extended limit ").append(length).append(" / ").append(62914560).toString());
      return false;
    }
    try
    {
      RandomAccessFile file = new RandomAccessFile(ModelCacheFile.getCachePath(), "r");
      // The mapping stays usable after the file is closed. Because of native byte order, the
      // file's ints must be in the reading platform's order.
      this.buffer = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length()).order(ByteOrder.nativeOrder());
      file.close();

      // format version of the cache file
      if (this.buffer.getInt() != 9)
      {
        return false;
      }

      this.sectionIndex.clear();
      // Each record here is an id, a size, then the body. The stored position is the body start,
      // and skipping size bytes lands on the next record: id 5 at position 8 with size 100 stores
      // 16 and moves on to 116.
      int sectionCount = this.buffer.getInt();
      for (int i = 0; i < sectionCount; i++) {
        int id = this.buffer.getInt();
        int sectionSize = this.buffer.getInt();
        int curr = this.buffer.position();
        this.sectionIndex.put(id, curr);
        this.buffer.position(curr + sectionSize);
      }

      // building sections are keyed by their index in the file
      this.secondaryIndex.clear();
      // These records hold only a size and a body, so a record at position 12 with size 40 stores
      // 16 and moves on to 56.
      int secondaryCount = this.buffer.getInt();
      for (int i = 0; i < secondaryCount; i++) {
        int sectionSize = this.buffer.getInt();
        int id = this.buffer.position();
        this.secondaryIndex.put(i, id);
        this.buffer.position(id + sectionSize);
      }

      this.tertiaryIndex.clear();
      int tertiaryCount = this.buffer.getInt();
      for (int i = 0; i < tertiaryCount; i++) {
        int sectionSize = this.buffer.getInt();
        int id = this.buffer.position();
        this.tertiaryIndex.put(i, id);
        this.buffer.position(id + sectionSize);
      }

      // loaded is set only after all three runs are read; an exception is logged and returns false
      // without setting it here.
      this.loaded = true;
      return true;
    } catch (Exception e) {
      LOG.error("Error loading", e);
    }return false;
  }
}
