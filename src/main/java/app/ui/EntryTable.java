/*
 * Holds a fixed list of EntryRecord values and resolves some of them against a loaded buffer. The
 * constructor fills the list once, in a fixed order, and the shared INSTANCE is what getInstance
 * hands out. verifyEntries walks every record whose group equals the given form and whose format
 * equals the buffer's format. For each such record with a zero checksum, it reads an int at
 * fileStart plus the record's offset and, if ByteUtil accepts it as a pointer, stores the
 * converted offset as the checksum. Because records are mutated in place, results persist across
 * calls on the same instance.
 */
package app.ui;

import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class EntryTable
{
    /**
     * Shared by all callers, so a checksum filled in by one verifyEntries call is seen by every
     * later one.
     */
    public static EntryTable INSTANCE = new EntryTable();

    public final EntryRecord[] entries;

    public EntryTable()
    {
        ArrayList entries = new ArrayList();
        entries.add(new EntryRecord((byte) 0, 0, 0x05, 0x1FC, 0x04, -0x8D));
        entries.add(new EntryRecord((byte) 0, 0, 0x08, 0x1D0, 0x12, -0x3D));
        entries.add(new EntryRecord((byte) 0, 0, 0x08, 0x1A0, 0x30, -0x65));
        entries.add(new EntryRecord((byte) 0, 0x2D, 0x04, 0x3D0, 0x08, -0x35));
        entries.add(new EntryRecord((byte) 0, 0x1C, 0x02, 0x370, 0x07, -33));
        entries.add(new EntryRecord((byte) 0, 0x39, 0x04, 0x380, 0x08, -33));
        entries.add(new EntryRecord((byte) 0, 0x07, 0x05, 0x2E8, 0x08, -53));

        entries.add(new EntryRecord((byte) 1, 0, 0x04, 0x1FC, 0x04, 203));
        entries.add(new EntryRecord((byte) 1, 0, 0x08, 0x1B0, 0x1E, 243));
        entries.add(new EntryRecord((byte) 1, 0, 0x08, 0x1D0, 0x0A, 283));
        entries.add(new EntryRecord((byte) 1, 0, 0x04, 0x1F0, 0x06, 323));
        // Eight records whose fourth argument steps by 4 (0x280, 0x284 … 0x29C), each tagged with
        // its loop index as slot.
        for(int i = 0; i < 8; i++)
        {
            entries.add(new EntryRecord((byte) 1, 2, 0x08, 0x280 + (i*4), 0x04, 2003).withSlot(i));
        }
        entries.add(new EntryRecord((byte) 1, 2, 0x02, 0x3C0, 0x04, 2043));
        entries.add(new EntryRecord((byte) 1, 3, 0x04, 0x2AA, 0x06, 2175));
        entries.add(new EntryRecord((byte) 1, 4, 0x04, 0x2E0, 0x04, 2251));
        // Sixteen records from 0x260 in steps of 4, ending at 0x29C, with slots 0 to 15.
        for(int i = 0; i < 16; i++)
        {
            entries.add(new EntryRecord((byte) 1, 5, 0x10, 0x260 + (i*4), 0x04, 1735).withSlot(i));
        }
        entries.add(new EntryRecord((byte) 1, 6, 0x04, 0x320, 0x04, 1479));
        entries.add(new EntryRecord((byte) 1, 6, 0x04, 0x2A0, 0x04, 1999));
        // Same as the record two lines up but with the next value along (0x324) and slot 2.
        entries.add(new EntryRecord((byte) 1, 6, 0x04, 0x324, 0x04, 1479).withSlot(2));

        // Eight records from 0x2E0 to 0x2FC, slots 0 to 7.
        for(int i = 0; i < 8; i++)
        {
            entries.add(new EntryRecord((byte) 1,   11, 0x08, 0x2E0 + (i*4), 0x04, 1755).withSlot(i));
        }
        entries.add(new EntryRecord((byte) 1,   12, 0x04, 0x3D0, 0x1E, 1275));
        entries.add(new EntryRecord((byte) 1,   12, 0x08, 0x3F0, 0x08, 1355));
        entries.add(new EntryRecord((byte) 1,   13, 0x08, 0x2F0, 0x60, 2375));
        entries.add(new EntryRecord((byte) 1,   14, 0x04, 0x2DA, 0x06, 1779));
        entries.add(new EntryRecord((byte) 1,   15, 0x04, 0x2DA, 0x06, 1735));
        entries.add(new EntryRecord((byte) 1,   16, 0x02, 0x1F0, 0x04, 2911));
        entries.add(new EntryRecord((byte) 1,   30, 0x02, 0x3F0, 0x09, 2007));
        entries.add(new EntryRecord((byte) 1,   44, 0x04, 0x3F0, 0x04, 1135));
        entries.add(new EntryRecord((byte) 1,   46, 0x03, 0x3F0, 0x0C, 1999));
        entries.add(new EntryRecord((byte) 1,   46, 0x03, 0x3D0, 0x14, 2007));
        entries.add(new EntryRecord((byte) 1,   51, 0x02, 0x290, 0x10, 2011));
        entries.add(new EntryRecord((byte) 1,   58, 0x02, 0x3E0, 0x04, 2007));
        entries.add(new EntryRecord((byte) 1,   58, 0x04, 0x3F8, 0x01, 1967));
        entries.add(new EntryRecord((byte) 1,   65, 0x03, 0x297, 0x08, 2047));
        entries.add(new EntryRecord((byte) 1,   65, 0x03, 0x287, 0x08, 2091));

        // The typed array argument is needed because the list is raw; the result keeps insertion
        // order.
        this.entries = (EntryRecord[]) entries.toArray(new EntryRecord[0]);
    }

    public static EntryTable getInstance()
    {
        return INSTANCE;
    }

    public final void verifyEntries(int form,
                                    int fileStart,
                                    BufferSource bs)
    {
        int i = 0;
        final EntryRecord[] entries = this.entries;
        final int len = entries.length;
        EntryRecord entry;

        for(i = 0; i < len; i++)
        {
            entry = entries[i];

            // Both the group and the buffer's format must match, so a record is only touched for
            // its own form and format.
            if(form == entry.group && bs.getFormat() == entry.format)
            {
                int value;

                // A zero checksum marks an unresolved record; once a nonzero offset is stored,
                // later calls skip it.
                if(entry.checksum == 0)
                {
                    ByteBuffer resource;

                    resource = bs.getBuffer();
                    // The position is absolute within the buffer; ByteBuffer throws if it lies
                    // past the limit, and getInt throws if fewer than 4 bytes remain.
                    resource.position(fileStart + entry.offset);
                    value = resource.getInt();

                    // On a rejected value the checksum stays zero, so the record is tried again
                    // next call, and the absolute offset is printed in upper-case hex, e.g. 1A4
                    // for fileStart 0x100 plus offset 0xA4.
                    if(!ByteUtil.isValidPointer(value))
                    {
                        PrintStream println = System.out;
                        StringBuilder sb = Strings.builder("Error @ ");
                        int theOffset = fileStart + entry.offset;
                        println.println(sb.append(Strings.builder("0x")
                                .append(
                                        Integer.toHexString(theOffset)
                                                .toUpperCase())
                                .toString()).toString());
                    }

                    else entry.checksum = ByteUtil.toOffset(value);
                }
            }
        }
    }
}
