/*
 * Parses a sectioned binary block into object, material, unit and text tables plus bounds and
 * scales, then runs its embedded script to link units to owning objects and children to parents.
 * readHeader must run first, because every section offset read in readBody is relative to
 * dataOffset. Sections are read out of file order: object records follow the header, materials and
 * their name palettes come next, then units, and only then the script, whose opcodes index into
 * the object and unit tables built earlier. The script bytes are also kept as a separate
 * little-endian buffer.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BlockScriptReader extends Module {

    public ActorList objectTable;

    public ActorList materialTable;

    public ActorList unitTable;

    public final ActorList pendingUnits = new ActorList();

    public RecordArray textTable;

    public ByteBuffer lookupBuffer;

    public BoundingBox bounds;

    public float scaleY;

    public float scaleX;

    @Override
    public final void readHeader(ByteBuffer buffer, int... args) {
        // This base is added to each section offset readBody reads.
        this.dataOffset = buffer.getInt();
    }

    @Override
    public final void readBody(ByteBuffer buf) {
        // The five section offsets come in this fixed order, each made absolute by adding
        // dataOffset.
        int firstOffset = this.dataOffset + buf.getInt();
        // firstOffset is only compared with textOffset at the end.
        int scriptOffset = this.dataOffset + buf.getInt();
        int materialOffset = this.dataOffset + buf.getInt();
        int unitOffset = this.dataOffset + buf.getInt();
        int textOffset = this.dataOffset + buf.getInt();
        // Eight bytes are skipped unread.
        buf.get();
        buf.get();
        buf.get();
        buf.get();
        buf.get();
        buf.get();
        buf.get();
        buf.get();

        scaleX = FixedPointUtil.fixedToFloat(buf.getInt());
        scaleY = FixedPointUtil.fixedToFloat(buf.getInt());

        // Four shorts are skipped unread.
        buf.getShort();
        buf.getShort();
        buf.getShort();
        buf.getShort();

        this.bounds = new BoundingBox();

        Vector3 min = new Vector3(
            FixedPointUtil.decodeFixed12(buf.getShort()),
            FixedPointUtil.decodeFixed12(buf.getShort()),
            FixedPointUtil.decodeFixed12(buf.getShort())
        );

        Vector3 max;
        (max = new Vector3(
            FixedPointUtil.decodeFixed12(buf.getShort()),
            FixedPointUtil.decodeFixed12(buf.getShort()),
            FixedPointUtil.decodeFixed12(buf.getShort())
        )).add(min.x, min.y, min.z);

        this.bounds.set(min, max);
        buf.getInt();
        buf.getInt();

        // Object records start right after the two skipped ints.
        this.objectTable = new RecordTable(buf, NodeTransform::new, buf.position()).entries;
        buf.position(materialOffset);
        // The palette offsets are unsigned 16-bit values relative to materialOffset; masking keeps
        // 0x9000 as 36864 instead of -28672.
        int primaryNamesOffset = (buf.getShort() & 0xffff) + materialOffset;
        int secondaryNamesOffset;
        secondaryNamesOffset = (buf.getShort() & 0xffff) + materialOffset;
        // The material table has to exist before the palettes below, since they index into it.
        this.materialTable = new RecordTable(buf, MaterialData::new, materialOffset).entries;
        buf.position(primaryNamesOffset);
        ItemIterator iterator = (new RecordTable(buf, IndexedPalette::new, materialOffset)).entries.iterator();

        IndexedPalette palette;
        int[] indices;
        int index;
        int indexCount;
        MaterialData material;
        // Each palette gives one label to every material index it lists; a material listed by a
        // later palette takes that palette's label.
        while (iterator.hasNext()) {
            String label = (palette = (IndexedPalette) iterator.next()).name;
            indexCount = (indices = palette.indices).length;

            for (index = 0; index < indexCount; ++index) {

                material = (MaterialData) this.materialTable.get(indices[index]);
                if (material.primaryName != null) {
                    MaterialData.LOG.getClass();
                }
                material.primaryName = label;
            }
        }

        // The second palette list fills secondaryName the same way.
        buf.position(secondaryNamesOffset);
        iterator = new RecordTable(buf, IndexedPalette::new, materialOffset).entries.iterator();

        while (iterator.hasNext()) {
            String label = (palette = (IndexedPalette) iterator.next()).name;
            indexCount = (indices = palette.indices).length;

            for (index = 0; index < indexCount; ++index) {

                material = (MaterialData) this.materialTable.get(indices[index]);
                if (material.secondaryName != null) {
                    MaterialData.LOG.getClass();
                }
                material.secondaryName = label;
            }
        }

        buf.position(unitOffset);

        // Units are read before the script, because opcode 5 indexes into this table.
        this.unitTable = (new RecordTable(buf, PendingUnit::new, unitOffset)).entries;
        buf.position(scriptOffset);
        byte[] scriptBytes;
        // The script section ends where materials begin, so its length is materialOffset minus
        // scriptOffset.
        buf.get(scriptBytes = new byte[materialOffset - scriptOffset]);
        this.lookupBuffer = ByteBuffer.wrap(scriptBytes).order(ByteOrder.LITTLE_ENDIAN);

        // owner and slot carry state between opcodes: opcode 2 sets owner, opcodes 4, 36 and 68
        // set slot, and opcode 5 uses both, then resets slot so the next unit gets -1 unless a new
        // slot opcode comes first.
        byte owner = -1;
        byte slot = -1;

        scan:
        for (buf.position(scriptOffset); scriptOffset < materialOffset; ) {
            byte opcode;
            switch (opcode = buf.get()) {
                case 0:
                    break;
                case 1:
                    // Opcode 1 ends the script.
                    break scan;
                case 2: // '\002'
                    owner = buf.get();
                    buf.get();
                    ((NodeTransform) this.objectTable.get(owner)).getClass();
                    scriptOffset += 3;
                    break;
                case 3: // '\003'
                case 7: // '\007'
                case 8: // '\b'
                case 12: // '\f'
                case 71: // 'G'
                    buf.get();
                    scriptOffset += 2;
                    break;
                case 4: // '\004'
                case 36: // '$'
                case 68: // 'D'
                    slot = buf.get();
                    scriptOffset += 2;
                    break;
                case 5: { // '\005'
                    byte unitIndex = buf.get();
                    PendingUnit unit = (PendingUnit) this.unitTable.get(unitIndex);
                    this.pendingUnits.add(unit);
                    unit.slot = slot;
                    unit.owner = owner;
                    ((NodeTransform) this.objectTable.get(owner)).unitIndices.add((int) unitIndex);
                    slot = -1;
                    scriptOffset += 2;
                    break;
                }
                case 6: { // '\006'
                    byte child = buf.get();
                    byte parent = buf.get();
                    buf.get();
                    scriptOffset += 4;
                    ((NodeTransform) this.objectTable.get(child)).getClass();
                    // An entry whose parent equals its child is not added to its own child list.
                    if (parent != child) {
                        ((NodeTransform) this.objectTable.get(parent)).childIndices.add((int) child);
                    }
                    ((NodeTransform) this.objectTable.get(child)).getClass();
                    ((NodeTransform) this.objectTable.get(child)).getClass();
                    break;
                }
                case 9: { // '\t'
                    buf.get();
                    byte entryCount = buf.get();
                    scriptOffset += 2;

                    // The count byte gives the number of three-byte entries that follow, all
                    // skipped.
                    for (int entry = 0; entry < entryCount; ++entry) {
                        buf.get();
                        buf.get();
                        buf.get();
                        scriptOffset += 3;
                    }
                    ++scriptOffset;
                    break;
                }
                case 11: // '\013'
                case 43: // '+'
                    ++scriptOffset;
                    break;
                case 13: // '\r'
                    scriptOffset += 2;
                    break;
                case 38: // '&'
                case 70: { // 'F'
                    byte child = buf.get();
                    byte parent = buf.get();
                    buf.get();
                    buf.get();
                    scriptOffset += 5;
                    if (child != 0) {
                        ((NodeTransform) this.objectTable.get(child)).getClass();
                    }
                    if (parent != child) {
                        ((NodeTransform) this.objectTable.get(parent)).childIndices.add((int) child);
                    }
                    ((NodeTransform) this.objectTable.get(child)).getClass();
                    ((NodeTransform) this.objectTable.get(child)).getClass();
                    break;
                }
                case 102: { // 'f'
                    byte child = buf.get();
                    byte parent = buf.get();
                    buf.get();
                    scriptOffset += 3;
                    // 102 has bits 5 and 6 set, so both optional bytes are read.
                    if ((opcode >> 5 & 1) == 1) {
                        buf.get();
                        ++scriptOffset;
                    }

                    if ((opcode >> 6 & 1) == 1) {
                        buf.get();
                        ++scriptOffset;
                    }

                    if (child != 0) {
                        ((NodeTransform) this.objectTable.get(child)).getClass();
                    }
                    if (parent != child) {
                        ((NodeTransform) this.objectTable.get(parent)).childIndices.add((int) child);
                    }
                    ((NodeTransform) this.objectTable.get(child)).getClass();
                    ((NodeTransform) this.objectTable.get(child)).getClass();
                    break;
                }
                default:
                    // An unknown opcode is logged with its low four bits and the module name, and
                    // ends the scan.
                    System.out.println("unk(" + opcode + ") definition " + (opcode & 15) + " mod = " + this.name);
                    break scan;
            }
        }

        // The text table is read only when its offset differs from the first section's, with one
        // entry per object record.
        if (textOffset != firstOffset) {
            buf.position(textOffset);
            this.textTable = new RecordArray(buf, this.objectTable.size);
        }
    }
}
