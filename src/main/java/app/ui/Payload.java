package app.ui;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class Payload {
    public static final byte[]   EMPTY    = new byte[ 0 ];
    public        byte           flags;
    public        CompressionType compression;
    public        byte[]         data;

    /**
     * Always consumes 8 bytes: flags, compression, one skipped byte, three data bytes and two
     * skipped bytes.
     */
    public Payload( ByteBuffer buffer ) {
        flags       = buffer.get();
        compression = CompressionType.fromCode( buffer.get() );

        // one unknown byte,
        // followed by three data bytes.
        buffer.get();

        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for( int i = 0; i < 3; i++ ) {
            byte b = buffer.get();
            // Zero bytes are dropped, so the data holds 0 to 3 bytes.
            if( b != 0 )
                buf.write( b );
        }
        data = buf.toByteArray();

        // skip two trailing bytes
        buffer.position( buffer.position() + 2 );
        sortData();
    }

    public Payload( CompressionType compression, byte[] data ) {
        flags = 0;
        this.compression = compression;
        this.data = data;
        // Sorts the caller's array in place, in ascending signed order.
        sortData();
    }

    public final PacketHeader getRecordType() {
        return ( PacketHeader ) RecordRegistry.INSTANCE.types.get( flags );
    }

    public final void sortData() {
        Arrays.sort( data );
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update( data );
        header.crc = ( int ) crc.getValue();
    }

    /** The data's check header, which DataPacket sends ahead of the data. */
    public final Header header = new Header();

    public final class Header {
        /** The CRC-32 of the data as it stands now. */
        public int crc;
    }
}
