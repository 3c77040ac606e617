package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class of the formats read by {@link #fromBuffer(java.nio.ByteBuffer)}.
 * That factory peeks the 4-byte magic at the buffer's position and dispatches
 * to the matching parser in this package.
 * <p>
 * Peeking the magic is done via {@link java.nio.ByteBuffer#getInt(int)} with
 * an absolute index, so it does not advance the buffer's position.
 */
public abstract class ResourceReader {

    public static final Logger LOG = LoggerFactory.getLogger( ResourceReader.class );

    /**
     * Reads the magic at the start of {@code buffer} (without consuming it)
     * and dispatches to the matching parser. Returns {@code null} if the
     * magic is unrecognised.
     */
    public static ResourceReader fromBuffer( ByteBuffer buffer ) {
        // Later parsers receive the buffer with the magic still unread at the current position.
        int magic = buffer.getInt( buffer.position() );
        return switch( magic ) {
            case 809583426 -> ResourceFile.read( buffer );
            case 809585986 -> TextResource.read( buffer );
            case 809587778 -> ArchiveReader.read( buffer );
            case 809588290 -> ChunkFile.readFromBuffer( buffer );
            case 810570818 -> ResourceArchive.parse( buffer );
            default -> {
                // Returning null leaves the buffer position unchanged.
                LOG.info( "unexpected magic: " + magic );
                yield null;
            }
        };
    }
}
