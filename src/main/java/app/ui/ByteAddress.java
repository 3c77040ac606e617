/*
 * Keeps the byte array that InetAddress gives as it is. asEndpoint and asTimeStamp read those
 * bytes again as one int or two longs, and toString formats them through InetAddress.
 */
package app.ui;

import java.net.InetAddress;

/**
 * An IP address by its raw bytes: kind 4 for the four bytes of IPv4, 6 for the sixteen of IPv6.
 */
public final class ByteAddress {
    public final byte[] bytes;

    public ByteAddress(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteAddress fromInet(InetAddress address) {
        return new ByteAddress(address.getAddress());
    }

    /** The IPv4 address of a kind 4 address. */
    public final Endpoint asEndpoint() {
        // Reads the first four bytes big-endian, ByteBuffer's default, so bytes 1, 2, 3, 4 give
        // 0x01020304.
        return new Endpoint(java.nio.ByteBuffer.wrap(this.bytes).getInt());
    }

    /** The 128 bits of a kind 6 address. */
    public final TimeStamp asTimeStamp() {
        final java.nio.ByteBuffer bits = java.nio.ByteBuffer.wrap(this.bytes);
        return new TimeStamp(bits.getLong(), bits.getLong());
    }

    public final byte getKind() {
        // Any length other than 4 reports kind 6.
        return (byte) (this.bytes.length == 4 ? 4 : 6);
    }

    @Override
    public final String toString() {
        try {
            return InetAddress.getByAddress(this.bytes).getHostAddress();
        } catch (java.net.UnknownHostException e) {
            // getByAddress throws only for an illegal array length, which is shown as ?.
            return "?";
        }
    }
}
