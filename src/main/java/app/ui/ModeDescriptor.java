/*
 * Lists the mapping decoders by type number.
 */
package app.ui;

/**
 * The mapping types by number: mapping type n of a stream decodes with modes[n]. There is one type.
 */
public abstract class ModeDescriptor {
    /**
     * Only index 0 exists; any other type number throws ArrayIndexOutOfBoundsException.
     */
    public static final ModeDescriptor[] modes = { new MappingDecoder() };
}
