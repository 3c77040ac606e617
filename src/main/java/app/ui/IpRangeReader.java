/*
 * Decodes an optional ban record from a message buffer, then hands it to the connection's session.
 * A marker byte of 1 means a record follows, and the next byte selects a BanType. That type's
 * ordinal picks one of three layouts. handle runs after read and stores a non-null result on the
 * session.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IpRangeReader extends ReadyState {

    public IpRange range;

    public IpRangeReader(GameConnection handle, ByteBuffer buffer) {
        super(buffer, handle, 0);
    }

    @Override
    public final void read() {
        // Any marker other than 1 means no record; range becomes null so handle leaves the session
        // alone.
        if (readByte() != 1) {
            range = null;
            return;
        }

        byte sub = buffer.get();
        BanType[] types = BanType.ALL;
        // An index outside BanType.ALL throws with the index in the message.
        if (sub < 0 || sub >= types.length) {
            throw new RuntimeException(Strings2.joinWithIndex("Could not find ", sub));
        }

        BanType type = types[sub];

        switch (type.ordinal()) {
            // Cases 1 and 3 share one layout: four ints, a name, a second string, then an enabled
            // byte where any positive value counts as true.
            case 1: {
                int layerId = buffer.getInt();
                Integer itemId = buffer.getInt();
                int expiryTime = buffer.getInt();
                int duration = buffer.getInt();
                String name = readString();
                // The second string is read only to advance the buffer; skipping the read would
                // make the enabled byte come from the wrong position.
                readString();
                boolean enabled = readByte() > 0;
                range = new IntIpRange(layerId, itemId, expiryTime, duration, name, enabled);
                break;
            }
            case 2: {
                int layerId = buffer.getInt();
                // Both addresses must be of the same kind; kind 4 builds an endpoint range, any
                // other kind a timestamp range.
                ByteAddress start = readAddress();
                ByteAddress end = readAddress();
                if (start.getKind() != end.getKind()) {
                    throw new IllegalArgumentException("Version mismatch while creating ip range");
                }

                IpEndpointRange ipEndpointRange;
                if (start.getKind() == 4) {
                    Endpoint tmpStart = start.asEndpoint();
                    Endpoint tmpEnd = end.asEndpoint();
                    ipEndpointRange = new EndpointRange(tmpStart, tmpEnd);
                } else {
                    TimeStamp tmpStart = start.asTimeStamp();
                    TimeStamp tmpEnd = end.asTimeStamp();
                    ipEndpointRange = new TimeStampRange(tmpStart, tmpEnd);
                }

                int itemId = buffer.getInt();
                int expiryTime = buffer.getInt();
                String ipRangeName = readString();
                readString();
                boolean enabled = readByte() > 0;
                range = new IpRangeBan(layerId, ipEndpointRange, itemId, expiryTime, ipRangeName, enabled);
                break;
            }
            case 3: {
                int layerId = buffer.getInt();
                Integer itemId = buffer.getInt();
                int expiryTime = buffer.getInt();
                int duration = buffer.getInt();
                String name = readString();
                readString();
                boolean enabled = readByte() > 0;
                range = new AccountEntry(layerId, itemId, expiryTime, duration, name, enabled);
                break;
            }
            // Any other ordinal yields no record.
            default:
                range = null;
        }
    }

    @Override
    public final void handle() {
        IpRange ipRange = range;
        if (ipRange == null) {
            return;
        }

        ((GameConnection) connection).session.ipRange = ipRange;
    }
}
