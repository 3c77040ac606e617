/*
 * In-memory Writer: every write appends to buffer, which callers read afterwards.
 */
package app.ui;

import java.io.Writer;

/**
 * A writer that collects what is written into its buffer.
 */
public final class ReturnWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder();

    @Override
    public void write(char[] chars, int offset, int length) {
        // Writer's string and single-character writes end up in this method, so every write lands
        // in buffer.
        this.buffer.append(chars, offset, length);
    }

    /**
     * Nothing to flush or release; buffer stays readable after close.
     */
    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
