/*
 * Indexes an archive's file system: the file table is read into start/length pairs, then the
 * directory table is parsed into a tree whose files become BufferSlice entries reachable by path
 * through byPath, plus an extra "ftc" directory holding the header's overlay chunks. Directories
 * are then indexed by tag in byId. The file table must be read first because each file takes its
 * offset and size from it by index.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ArchiveIndex {

    public final RomBase source;
    /**
     * Directory nodes keyed by tag masked to 16 bits; filled by indexDirectory, which throws on a
     * duplicate tag.
     */
    public HashMap byId = new HashMap();
    /**
     * File slices keyed by full path; a later file with the same path replaces the earlier one.
     */
    public HashMap byPath = new HashMap();

    public ArchiveIndex(RomBase archive) {
        source = archive;
        CounterPair[] entries = readFileEntries(
                archive.getHeader().fileTableOffset,
                archive.getHeader().fileTableSize);
        readDirectory(archive.getHeader().nameTableOffset, entries);
    }

    public final BufferSlice getEntry(String key) {
        return (BufferSlice) byPath.get(key);
    }

    public final CounterPair[] readFileEntries(int baseOffset, int byteCount) {
        int count = byteCount / 8; // each record is 8 bytes
        CounterPair[] entries = new CounterPair[count];
        ByteBuffer buffer = source.duplicateBuffer();
        buffer.position(baseOffset);
        for (int i = 0; i < count; i++) {
            entries[i] = new CounterPair();
            CounterPair entry = entries[i];
            entry.first = buffer.getInt();
            CounterPair entry2 = entries[i];
            int endOffset = buffer.getInt();
            // Records hold start and end offsets, but the pair keeps start and length, so start
            // 0x200 and end 0x280 give length 0x80.
            entry2.second = endOffset - entry.first;
        }
        return entries;
    }

    public final void readDirectory(int start, CounterPair[] fileEntries) {
        ByteBuffer buffer = source.duplicateBuffer();
        // The short at byte 6, the last field of the first record, is taken as the record count
        // before rewinding to start.
        buffer.position(start + 6);
        short totalCount = buffer.getShort();
        buffer.position(start);
        HashMap nodeMap = new HashMap();
        int index = 0;
        while (index < totalCount) {
            PlayerData node = new PlayerData();
            // Each 8-byte record holds its name list offset relative to start, then its first file
            // index; the last short is skipped.
            node.counter = buffer.getInt();
            node.flags = buffer.getShort();
            buffer.getShort();
            // Saved so reading resumes at the next fixed record after following the name list.
            int savedPos = buffer.position();
            buffer.position(start + node.counter);
            short fileIdx = node.flags;
            byte[] nameBuf = new byte[0x7F];
            while (true) {
                // A zero byte ends the list; otherwise the low 7 bits give the name length (at
                // most 127) and a set top bit marks a subdirectory.
                byte prefix = buffer.get();
                if (prefix == 0)
                    break;
                int strLen = prefix & 0x7F;
                buffer.get(nameBuf, 0, strLen);
                String rawName = new String(nameBuf, 0, strLen);
                boolean isFile = (prefix & 0x80) == 0;
                if (isFile) {
                    RomBase romBase = source;
                    CounterPair cp = fileEntries[fileIdx];
                    BufferSlice slice = new BufferSlice(
                            romBase, rawName, cp.first, cp.second, fileIdx);
                    // Files of one directory take consecutive indexes, so the third file of a
                    // directory starting at 10 uses entry 12.
                    fileIdx++;
                    node.stats.items.add(slice);
                } else {
                    EntityList child = new EntityList();
                    child.name = rawName;
                    // A subdirectory name is followed by its 2-byte tag, read unsigned; its low 12
                    // bits pick that subdirectory's record.
                    child.tag = buffer.getShort() & 0xFFFF;
                    node.stats.extras.add(child);
                }
            }
            nodeMap.put(index, node);
            buffer.position(savedPos);
            index++;
        }
        // Building starts at record 0 with an empty name and path, which makes it the root.
        EntityList root = buildDirectory(nodeMap, 0, "", "");
        ArrayList dirExtras = root.extras;
        RomBase romBase = source;
        EntityList overlayDir = new EntityList();
        overlayDir.name = "ftc";
        // 61440 is 0xF000; this directory never passes through buildDirectory and enters byId
        // under that tag.
        overlayDir.tag = 61440;
        int side = 0;
        while (side < 2) {
            ChunkHeader[] chunks;
            if (side == 0) {
                chunks = romBase.header.overlays9;
            } else {
                chunks = romBase.header.overlays7;
            }
            int count = chunks.length;
            int idx = 0;
            while (idx < count) {
                ChunkHeader chunk = chunks[idx];
                StringBuilder sb = Strings.builder("overlay");

                String suffix;
                if (side == 0) {
                    suffix = "9";
                } else {
                    suffix = "7";
                }
                String str = Strings.concat(sb.append(suffix).append("_"), chunk.magic, ".bin");
                int offset = chunk.mid;
                CounterPair cp = fileEntries[offset];
                LittleEndianBuffer ovBuf = new LittleEndianBuffer(
                        romBase, str, cp.first, cp.second, (short) offset);
                chunk.buffer = ovBuf;
                overlayDir.items.add(ovBuf);
                idx++;
            }
            side++;
        }
        // Overlay paths are registered here under "/", since buildDirectory only registered the
        // parsed tree.
        registerPaths(overlayDir, "/");
        dirExtras.add(overlayDir);
        indexDirectory(root);
    }

    public final void indexDirectory(EntityList node) {
        if (node == null)
            return;
        // Depth-first; a second node with the same 16-bit tag throws, leaving nodes visited so far
        // in byId.
        if (byId.put(node.tag & 0xFFFF, node) != null) {
            throw new RuntimeException(Strings.builder("replacing ").append(node.tag).toString());
        }
        ArrayList extras = node.extras;
        if (extras != null) {
            for (EntityList v : (ArrayList<EntityList>) extras) {
                indexDirectory(v);
            }
        }
    }

    public final EntityList buildDirectory(HashMap nodeMap, int flags,
            String name, String parentPath) {
        // Only the low 12 bits select the record, e.g. tag 0xF003 selects record 3.
        PlayerData node = (PlayerData) nodeMap.get(flags & 0xFFF);
        EntityList result = new EntityList();
        result.name = name;
        // The cast keeps 16 bits, e.g. 0xF001 is stored as -4095; indexDirectory's mask restores
        // 0xF001.
        result.tag = (short) flags;
        result.items = node.stats.items;
        String currentPath = Strings3.concat3(parentPath, name, "/");
        ArrayList subChildren = node.stats.extras;
        for (EntityList child : (ArrayList<EntityList>) subChildren) {
            EntityList sub = buildDirectory(
                    nodeMap, child.tag, child.name, currentPath);
            result.extras.add(sub);
        }
        Iterator iterator = result.items.iterator();
        while (iterator.hasNext()) {
            BufferSlice slice = (BufferSlice) iterator.next();
            StringBuilder sb = Strings.builder(currentPath);
            String full = sb.append(slice.name).toString();
            slice.label = full;
            byPath.put(full, slice);
        }
        return result;
    }

    /**
     * Recursively walks a directory tree and registers each
     * BufferSlice entry in the byPath map, building
     * its full path from ancestor directory names.
     */
    public final void registerPaths(EntityList dir, String ancestorPath) {
        String path = Strings.concat(Strings.builder(ancestorPath), dir.name, "/");
        ArrayList subDirs = dir.extras;
        for (EntityList subDir : (ArrayList<EntityList>) subDirs) {
            registerPaths(subDir, path);
        }
        Iterator iterator = dir.iterator();
        while (iterator.hasNext()) {
            BufferSlice slice = (BufferSlice) iterator.next();
            StringBuilder builder = Strings.builder(path);
            String full = builder.append(slice.name).toString();
            slice.label = full;
            byPath.put(full, slice);
        }
    }
}
