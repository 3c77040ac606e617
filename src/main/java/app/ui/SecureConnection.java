/*
 * Frames, queues, encrypts and checks packets for a connection on a ChannelLoop selector.
 * registerWithSelector runs first: it registers the channel for reads and queues a HelloPacket on
 * the server side. processInput turns the leading type byte into a MessageTask chosen by side and
 * hello state. processOutput drains outgoing one framed packet per call, and sendPacket appends to
 * outgoing under the same lock. verifyChecksum and encryptBuffer apply the KeyCipher's
 * authenticators and ciphers in place on the buffer's backing array.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.security.PublicKey;
import java.util.ArrayDeque;

import javax.crypto.ShortBufferException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SecureConnection extends Connection
 {
  public static final Logger LOG2 = LoggerFactory.getLogger(SecureConnection.class);
  
  public boolean serverSide;
  public  PublicKey publicKey = null;
  public KeyCipher                cipher;
  public boolean           autoFlush = false;
  public boolean       helloReceived = false;
  /**
   * Shared by sendPacket and processOutput, which touch it only while holding lock.
   */
  public ArrayDeque<Packet> outgoing = new ArrayDeque<Packet>();
  
  public SecureConnection(SocketChannel chan, ChannelLoop dispatcher, PublicKey publicKey)
   {
    super(chan, dispatcher);
    // Every connection built here is marked server side.
    this.serverSide = true;
    this.publicKey  = publicKey;
   }
  
  
  public final void registerWithSelector()
   {
    // Any Throwable, including checked exceptions from register, escapes unwrapped through
    // rethrow.
    try
     {
      ChannelLoop loop = this.dispatcher;
      SelectableChannel chan = this.channel;
      synchronized (loop.registerLock)
       {
        // wake the selector so that register() does not block on a running select()
        this.dispatcher.selector.wakeup();
        this.selectionKey = chan.register(this.dispatcher.selector, SelectionKey.OP_READ, this);
       }
      // Hello is queued only after the key exists, and only on the server side.
      if (this.serverSide)
       { sendPacket(new HelloPacket()); }
     }
    catch (Throwable thrown)
     { throw rethrow(thrown); }
   }

  /* Reader */
  @Override
  public boolean processInput(ByteBuffer buffer)
   {
    MessageTask packet = null;
    // The first byte picks the packet type and is consumed even when it is rejected.
    byte header = buffer.get();
    switch(header)
     {
      case 0: {
        // A client builds InitPacket only for the first type-0 packet, but helloReceived is set on
        // either side.
        if (!this.serverSide)
         { if (!this.helloReceived) { packet = new InitPacket(header); } }
        this.helloReceived = true;
        break; }
      case 1: {
        if (this.serverSide)
         { packet = new ConnectPacket(header); }
        break; }
      case 2: {
        // Type 2 is accepted only on a client that has already seen a hello.
        if (!this.serverSide && this.helloReceived)
         { packet = new ConnectPacket(header); }
        break; }
     }
    
    // false means no packet was built: an unknown type, type 0 on a server or a repeated type 0 on
    // a client, type 1 on a client, or type 2 on a server or before a hello.
    if (packet == null)
     { return false; }
    
    // The packet reads its fields from the same buffer, just after the header byte.
    packet.buffer     = buffer;
    packet.connection = this;

    if (packet.shouldRun())     { packet.run(); 
    }
    
    // true is returned once a packet is built, whether or not shouldRun let it run.
    return true;
   }

  /* Writer */
  @Override
  public boolean processOutput(ByteBuffer buffer)
   {
    synchronized (this.lock)
     {
      // Writes one packet per call and returns false when the queue is empty.
      Packet p = this.outgoing.pollFirst();
      
      if (p == null)
       { return false; }
      
      // A 2-byte length placeholder goes first. After flip the limit is the whole frame, so a
      // 5-byte payload gives 2+1+5 = 8, written back at index 0.
      buffer.putShort((short)0);
      buffer.put((byte)p.opcode);
      p.writePayload(buffer);
      buffer.flip();
      buffer.putShort((short)buffer.limit());
      // Rewinding to 0 leaves the frame readable from its length prefix.
      buffer.position(0);
      // When autoFlush is set, flushOutput runs right after framing, while lock is still held.
      if (this.autoFlush)
       { this.flushOutput(); }
      return true;
     }
   }
  
  public final boolean verifyChecksum(ByteBuffer buffer)
   {
    KeyCipher c = this.cipher;
    // Works on the backing array, so the buffer must be array-backed. Adding arrayOffset reaches
    // the right bytes of a sliced buffer.
    int length = buffer.remaining();
    int offset = buffer.position() + buffer.arrayOffset();
    byte[] data = buffer.array();
    boolean valid;
    // The whole remaining range, checksum included, is checked before anything is decrypted.
    if (!c.receiveAuthenticator.verify(data, offset, length))
     { valid = false; }
    else
     {
      try
       {
        // Decryption is in place and skips the trailing checksum. For example, 20 bytes with a
        // 4-byte checksum decrypt 16 bytes and end with limit lowered by 4.
        c.decryptCipher.update(data, offset, length - c.receiveAuthenticator.available(), data, offset);
        valid = true;
       }
      catch (ShortBufferException e)
       {
        KeyCipher.logger.error("", e);
        valid = false;
       }
     }
    if (!valid)
     {
      LOG2.warn("Wrong checksum: " + this);
      return false;
     }
    // strip the trailing checksum from the decrypted payload
    buffer.limit(buffer.limit() - c.receiveAuthenticator.available());
    return true;
   }

  public final int encryptBuffer(ByteBuffer buffer)
   {
    KeyCipher c = this.cipher;
    int length = buffer.limit() - buffer.position();
    int offset = buffer.position() + buffer.arrayOffset();
    byte[] data = buffer.array();
    // A ShortBufferException is only logged: the checksum is still written and the total still
    // returned.
    try
     { c.encryptCipher.update(data, offset, length, data, offset); }
    catch (ShortBufferException e)
     { KeyCipher.logger.error("", e); }
    // The checksum goes after the encrypted bytes; the return value is payload plus checksum
    // length.
    c.sendAuthenticator.write(data, offset, length);
    int total = c.sendAuthenticator.available() + length;
    // The key update takes effect only after this buffer is encrypted with the old keys.
    if (c.active)
     {
      // Clearing active right after initCiphers means later calls use the new ciphers without
      // reinitializing again.
      c.initCiphers();
      c.active = false;
     }
    return total;
   }

  public final void sendPacket(Packet packet)
   {
    synchronized (this.lock)
     {
      // Packets sent after close are dropped without notice.
      if (!this.isClosed())
       {
      // Appending before requestWrite means the packet is already queued when the write is
      // requested.
      this.outgoing.addLast(packet);
      this.requestWrite();
      }
     }
   }
  
  /**
   * processOutput calls this while holding lock, and only when autoFlush is set.
   */
  public abstract void flushOutput();

  /**
   * Rethrows checked exceptions unwrapped; the return type lets callers write "throw
   * rethrow(...)".
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   { throw (T) thrown; }
 }
