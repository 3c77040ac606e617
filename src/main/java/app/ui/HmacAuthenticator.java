package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HmacAuthenticator extends FrameAuthenticator {
  public static final Logger LOG = LoggerFactory.getLogger(HmacAuthenticator.class);
  public int sendCounter = 0;
  public int recvCounter = 0;
  public Mac macOut;
  public Mac macIn;
  public final int tagLength;
  public ByteBuffer sendCounterBuffer = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN);
  public ByteBuffer recvCounterBuffer = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN);

  public HmacAuthenticator(byte[] key, int tagLength) {
    // The tag is bounded by the 32-byte HMAC-SHA256 output, because verify reads tagLength bytes
    // of it.
    if (tagLength > 32 || tagLength < 4) {
      throw new RuntimeException();
    }
    this.tagLength = tagLength;
    try {
      SecretKeySpec keySpec = new SecretKeySpec(key, "HmacSHA256");
      this.macOut = Mac.getInstance("HmacSHA256");
      this.macOut.init(keySpec);
      this.macIn = Mac.getInstance("HmacSHA256");
      this.macIn.init(keySpec);
    } catch (Exception e) {
      LOG.error("", e);
    }
  }

  @Override
  public final int available() {
    return this.tagLength;
  }

  // Writes the tag right after the data; each message is keyed with a running counter.
  @Override
  public final void write(byte[] data, int offset, int length) {
    this.macOut.update(data, offset, length);
    // Mac.update(ByteBuffer) consumes the buffer up to its limit, so it is rewound before each
    // reuse. putInt at index 0 leaves the position unchanged.
    this.sendCounterBuffer.position(0);
    this.macOut.update(this.sendCounterBuffer.putInt(0, this.sendCounter++));
    try {
      // doFinal writes the full MAC into a scratch array; only tagLength bytes of it are copied
      // to offset + length.
      byte[] tag = new byte[this.macOut.getMacLength()];
      this.macOut.doFinal(tag, 0);
      System.arraycopy(tag, 0, data, offset + length, this.tagLength);
    } catch (ShortBufferException e) {
      LOG.error("", e);
    }
  }

  // Checks the trailing tag; the comparison runs over every byte regardless of mismatches.
  @Override
  public final boolean verify(byte[] data, int offset, int length) {
    // Input that is too short is rejected without using up a counter value.
    if (length < this.tagLength) {
      return false;
    }
    this.macIn.update(data, offset, length - this.tagLength);
    this.recvCounterBuffer.position(0);
    // The counter advances before the comparison, so a failed check still uses up its value.
    // Messages must therefore be verified in the order they were written. Both counters wrap the
    // same way on overflow.
    this.macIn.update(this.recvCounterBuffer.putInt(0, this.recvCounter++));
    byte[] expected = this.macIn.doFinal();
    int diff = 0;
    for (int j = 0; j < this.tagLength; j++) {
      diff |= expected[j] ^ data[(offset + length - this.tagLength + j)];
    }
    return diff == 0;
  }
}
