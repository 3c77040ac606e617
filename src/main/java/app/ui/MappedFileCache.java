/*
 * Reads animation definitions from a single cache file mapped read-only into memory. loadIndex
 * must succeed before any lookup: it checks the size, maps the file, reads three tables of
 * contents and records where each entry's data starts, and only then sets ready. getEntry and
 * getViewEntry look up a position, move the shared buffer there and let AnimationReader parse from
 * it. Each lookup therefore changes the position the next one starts from.
 */
package app.ui;

import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MappedFileCache extends FileCacheBase {
   public static final Logger log = LoggerFactory.getLogger(MappedFileCache.class);
   /**
    * The three indexes map keys to buffer positions. indexByCategory uses the key stored in the
    * file, while indexByGroup and indexBySubGroup use group * 100 + entry, so group 3 entry 7 is
    * key 307.
    */
   public IntIntMap2 indexByCategory = new IntIntMap2();
   public IntIntMap2 indexByGroup = new IntIntMap2();
   public IntIntMap2 indexBySubGroup = new IntIntMap2();

   public MappedFileCache() {
      super(62914560, (byte)2);
   }

   @Override
   public final ActionDef getEntry(int id, AnimationSet animations) {
      // Until loadIndex has succeeded there is no mapped buffer to read, so lookups return null.
      if (!super.ready) {
         return null;
      } else {
         int position;
         // A missing key yields -1, and any position not above 0 is treated as absent.
         if ((position = this.indexByCategory.get(id, -1)) > 0) {
            super.buffer.position(position);
            return new AnimationReader(super.buffer, animations).animated;
         } else {
            return null;
         }
      }
   }

   @Override
   public final ActionDef getViewEntry(NdsViewType viewType, int group, int index, TextureLoader2 loader) {
      if (!super.ready) {
         return null;
      } else {
         int position;
         // A view type with ordinal 2 selects the sub-group index, and every other type uses the
         // group index.
         if ((position = (viewType.ordinal() != 2 ? this.indexByGroup : this.indexBySubGroup).get(group * 100 + index, -1)) > 0) {
            super.buffer.position(position);
            return new AnimationReader(super.buffer, loader).animated;
         } else {
            return null;
         }
      }
   }

   @Override
   public final boolean loadIndex() {
      int cacheSize;
      // A size of 0, or one above 62914560, is rejected before any mapping is made.
      if ((cacheSize = (int)ModelCacheFile.getCacheSize()) == 0) {
         log.error("File cache = 0");
         return false;
      } else if (cacheSize > 62914560) {
         log.error(new StringBuilder().append("File cache extended limit ").append(cacheSize).append(" / ").append(62914560).toString());
         return false;
      } else {
         try {
            RandomAccessFile file = new RandomAccessFile(ModelCacheFile.getCachePath(), "r");
            // A mapping stays valid after its file is closed, so the buffer outlives file.close().
            // Native byte order applies to every getInt that follows.
            super.buffer = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, file.length()).order(ByteOrder.nativeOrder());
            file.close();
            // The file must begin with the int 3. Any other value returns false without touching
            // the indexes or ready.
            if (super.buffer.getInt() != 3) {
               return false;
            } else {
               // Each index maps an entry key to the buffer position where its data starts.
               this.indexByCategory.clear();
               // First table: a count, then for each entry its key, its byte length and its data.
               // The index stores where the data begins, and the position then skips length bytes
               // to the next entry.
               int categoryCount = super.buffer.getInt();

               for(int category = 0; category < categoryCount; ++category) {
                  int key = super.buffer.getInt();
                  int length = super.buffer.getInt();
                  int position = super.buffer.position();
                  this.indexByCategory.put(key, position);
                  super.buffer.position(position + length);
               }

               this.indexByGroup.clear();
               // The second and third tables share one layout: a count of groups, each with its
               // own entry count, and entries made of a length plus data. Entries are numbered
               // from 0 within their group.
               int groupCount = super.buffer.getInt();

               for(int group = 0; group < groupCount; ++group) {
                  int entryCount = super.buffer.getInt();

                  for(int entry = 0; entry < entryCount; ++entry) {
                     int length = super.buffer.getInt();
                     int position = super.buffer.position();
                     this.indexByGroup.put(group * 100 + entry, position);
                     super.buffer.position(position + length);
                  }
               }

               this.indexBySubGroup.clear();
               int subGroupCount = super.buffer.getInt();

               for(int group = 0; group < subGroupCount; ++group) {
                  int entryCount = super.buffer.getInt();

                  for(int entry = 0; entry < entryCount; ++entry) {
                     int length = super.buffer.getInt();
                     int position = super.buffer.position();
                     this.indexBySubGroup.put(group * 100 + entry, position);
                     super.buffer.position(position + length);
                  }
               }

               // ready becomes true only after all three tables have been read.
               return super.ready = true;
            }
         } catch (Exception e) {
            // Any failure while opening, mapping or reading is logged and reported as false.
            log.error("Error loading", e);
            return false;
         }
      }
   }
}
