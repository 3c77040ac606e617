/*
 * Entries are read in two passes. readHeader fills name and dataOffset from the buffer, and any
 * metadata ints mean whatever a subclass makes of them. readBody then parses the body.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * One entry of a RecordTable: its name, and where its body starts (relative to the table until
 * the table makes it absolute). The header gives the offset; the body is read from there.
 */
public abstract class Module {
    public String name;
    public int dataOffset;

    public abstract void readHeader(ByteBuffer buffer, int... metadata);

    public abstract void readBody(ByteBuffer buffer);
}
