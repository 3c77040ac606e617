/*
 * Abstract base for model cache files: subclasses implement loading and the two entry lookups,
 * while this class keeps the state they share, which is the size limit, the kind byte, the mapped
 * buffer and the ready flag.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A model cache file of the grouped layout: loadIndex maps the file into buffer and sets ready,
 * getEntry and getViewEntry read one model from it. capacity is the largest file size it takes.
 */
public abstract class FileCacheBase {
   public final int capacity;
   public final byte kind;
   /**
    * The buffer stays null until a subclass assigns it, which loadIndex is documented to do.
    */
   public ByteBuffer buffer;
   public boolean ready;

   public FileCacheBase(int capacity, byte kind) {
      this.capacity = capacity;
      this.kind = kind;
   }

   /**
    * loadIndex has to have filled the buffer before either entry getter can read from it.
    */
   public abstract boolean loadIndex();

   public abstract ActionDef getEntry(int id, AnimationSet animations);

   public abstract ActionDef getViewEntry(NdsViewType viewType, int group, int index, TextureLoader2 loader);
}
