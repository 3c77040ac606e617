/*
 * Decodes a connect-result packet and applies it to the game connection's session. read takes a
 * status byte and, on success only, the revision, payload, slot, extra data, label, timestamp and
 * endpoint records. onReady then sets connection state 4 on success. handle copies the slot data
 * into the matching part and writes the status, progress, buffer and stage into the session.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class SpawnDataPacket extends ReadyState {

  public byte slotIndex = 0;
  public byte[] extraData = null;
  public byte[] payload;
  public EndpointRecord[] entries;
  public int revision;
  public String label;
  public int timestamp;
  public ConnectError error;

  public SpawnDataPacket(GameConnection session, ByteBuffer buf) {
    super(buf, session, 3);
  }

  @Override
  public final void read() {
    byte status = buffer.get();
    // A status byte absent from ConnectError.codes becomes UNKNOWN, so error is never left null
    // after read.
    error = ConnectError.codes.containsKey(status) ? ConnectError.codes.get(status) : ConnectError.UNKNOWN;
    // On failure the other fields keep their defaults. slotIndex is 0, revision and timestamp are
    // 0, and payload, extraData, label and entries are null.
    if (error == ConnectError.SUCCESS) {
      revision = buffer.getInt();
      payload = readBytes(readVarInt());
      slotIndex = buffer.get();
      extraData = readBytes(readVarInt());
      label = readString();
      timestamp = buffer.getInt();
      int count = readVarInt();
      // A negative count, or one larger than the bytes left, throws before the array is allocated.
      // A corrupt varint therefore cannot request an oversized array.
      if (count < 0 || count > buffer.remaining()) {
        throw new BufferUnderflowException();
      }
      entries = new EndpointRecord[count];
      for (int i = 0; i < entries.length; i++) {
        entries[i] = readHeaderPair();
      }
    }
  }

  @Override
  public final void onReady() {
    if (error == ConnectError.SUCCESS) {
      ((GameConnection) connection).state = 4;
    }
  }

  @Override
  public final void handle() {
    // A linear scan takes the first part whose id equals slotIndex. If none matches, part stays
    // null and no part fields are written.
    byte id = slotIndex;
    Part part = null;
    for (Part p : ((GameConnection) connection).session.parts) {
      if (p.id == id) {
        part = p;
        break;
      }
    }
    // extraData is assigned only on a successful read, so a failed packet skips the whole part
    // update.
    if (extraData != null && part != null) {
      part.data = extraData;
      part.label = label;
      part.time = timestamp;
      // The world's time is the base that the season clock counts its days from.
      SeasonClock.INSTANCE.offsetA = timestamp;
      SeasonClock.INSTANCE.cacheA.lastUpdate = 0;
      part.entries = entries;
    }
    NetworkSession session = ((GameConnection) connection).session;
    ConnectError status = error;
    int progress = revision;
    byte[] buffer = payload;
    // These fields are overwritten even on failure, where progress becomes 0 and buffer becomes
    // null.
    session.status = status;
    session.progress = progress;
    session.buffer = buffer;
    // Stage 11 moves to 12 and closes the connection on success, or moves to 13 otherwise.
    if (session.stage == 11) {
      if (status == ConnectError.SUCCESS) {
        session.stage = 12;
        session.closeConnection();
      } else {
        session.stage = 13;
      }
    }
    // Stages 12 and 14 fall back to 13 when the result is not a success.
    int stage = session.stage;
    if (stage == 12 || stage == 14) {
      if (status != ConnectError.SUCCESS) {
        session.stage = 13;
      }
    }
  }
}
