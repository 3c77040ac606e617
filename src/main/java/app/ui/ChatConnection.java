/*
 * Runs the chat connection in two phases. In state 1, framing and queues come from
 * SecureConnection. flushOutput switches to state 2; after that, incoming frames are
 * checksum-verified, optionally inflated and mapped to packet classes by id, and outgoing writers
 * are taken from pendingQueue and encrypted. onConnect runs once, when ChannelLoop unregisters the
 * connection. It stops the keep-alive timer, ends the inflater and reports the close to the
 * handler or the session, depending on the phase.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import org.slf4j.Logger;

public final class ChatConnection extends SecureConnection {
   public GameSession server;
   /**
    * Holds writers after the switch to state 2. It is guarded by lock, which enqueue and
    * processOutput share.
    */
   public final ArrayDeque pendingQueue = new ArrayDeque();
   public ConnectionAttempt handler;
   public final Inflater inflater;
   public ScheduledFuture keepAliveTask;
   /**
    * Stays 1 until flushOutput sets it to 2; processInput, processOutput, isAlive and onConnect
    * all branch on it.
    */
   public int state = 1;

   static {
      ClassRegistry.register(ChatConnection.class);
   }

   public ChatConnection(SocketChannel channel, ChannelLoop loop, GameSession server, ConnectionAttempt handler) {
      super(channel, loop, ChannelConfig.defaults());
      // A raw deflate stream without a zlib header. It is reused across packets and released in
      // onConnect.
      this.inflater = new Inflater(true);
      this.cipher = new KeyCipher((byte)2);
      this.server = server;
      this.handler = handler;
      // Registration comes last, after every field the loop thread may touch has been set.
      this.registerWithSelector();
   }

   @Override
   public final boolean processInput(ByteBuffer buffer) {
      // While state is 1, all input goes through the superclass; checksum and compression apply
      // only afterwards.
      if (this.state == 1) {
         return super.processInput(buffer);
      } else if (!this.verifyChecksum(buffer)) {
         // A failed checksum drops the connection and returns false.
         this.unregister();
         return false;
      } else {
         InboundPacket packet = null;
         Logger log = InflateBuffers.LOG;
         boolean compressed = true;
         // The first byte is an unsigned id from 0 to 255. A second byte of exactly 1 marks the
         // payload as compressed.
         int packetId = buffer.get() & 255;
         // For example, a header of 0x02 0x01 gives packet id 2 with a compressed payload. Any
         // second byte other than 1 means the rest is the raw payload.
         if (buffer.get() != 1) {
            compressed = false;
         }

         if (compressed) {
            InflateBuffers.BB.clear();
            // BB and TEMP_BB are shared static buffers, so this path relies on only one thread
            // decoding at a time.
            InflateBuffers.BB.put(buffer);
            // The input length passed to the inflater includes these four appended bytes.
            InflateBuffers.BB.putInt(-65536);
            Inflater inflater = this.inflater;
            inflater.setInput(InflateBuffers.BB.array(), 0, InflateBuffers.BB.position());

            int inflated;
            try {
               // A single inflate call fills TEMP_BB's backing array, and the inflated length
               // becomes its limit.
               inflated = inflater.inflate(InflateBuffers.TEMP_BB.array());
               InflateBuffers.TEMP_BB.limit(inflated);
               InflateBuffers.TEMP_BB.position(0);
            } catch (DataFormatException e) {
               e.printStackTrace();
               // Drops only this packet and keeps the connection open.
               return true;
            }

            buffer = InflateBuffers.TEMP_BB;
         }

         int state = this.state;
         int stateIndex = PacketCodec.stateIndex(state);
         // Index 0 accepts no ids; index 1 accepts ids 0 and 1; index 2 accepts ids 0 and 2.
         // Anything else is logged with a dump.
         if (stateIndex != 0) {
            if (stateIndex != 1) {
               if (stateIndex == 2) {
                  if (packetId == 0) {
                     packet = new StatusPacket3(this, buffer);
                  } else if (packetId == 2) {
                     packet = new ChannelMessagePacket(this, buffer);
                  } else {
                     log = InflateBuffers.LOG;
                     Object[] args = new Object[]{packetId, StateNames.describe(state), Matcher2.dump(buffer)};
                     log.warn(String.format("0x%02X, %s %n%s", args));
                  }
               }
            } else if (packetId == 0) {
               packet = new StatusPacket3(this, buffer);
            } else if (packetId == 1) {
               packet = new SetupPacket(this, buffer);
            } else {
               log = InflateBuffers.LOG;
               Object[] args = new Object[]{packetId, StateNames.describe(state), Matcher2.dump(buffer)};
               log.warn(String.format("0x%02X, %s %n%s", args));
            }
         } else {
            log = InflateBuffers.LOG;
            Object[] args = new Object[]{packetId, StateNames.describe(state), Matcher2.dump(buffer)};
            log.warn(String.format("0x%02X, %s %n%s", args));
         }

         if (packet != null) {
            packet.id = packetId;
         }

         // isValid is checked before read, so a rejected packet is never parsed or posted.
         if (packet != null && packet.isValid()) {
            // read runs here, on the network thread, before posting, so the packet's fields are
            // taken from the shared buffer before a later frame reuses it.
            try {
               // A read failure is logged, but the packet is still posted.
               packet.read();
            } catch (Throwable e) {
               InboundPacket.LOG.warn(packet.toString(), e);
            }

            // handle runs later, when the renderer processes the posted packet.
            ClientContext.renderer.post(packet);
         }

         return true;
      }
   }

   @Override
   public final boolean processOutput(ByteBuffer buffer) {
      // enqueue takes the same lock, so taking a writer cannot race with adding one.
      Object lock = this.lock;
      synchronized(lock) {
         if (this.state == 1) {
            return super.processOutput(buffer);
         } else {
            BufferWriter writer = (BufferWriter)this.pendingQueue.pollFirst();
            if (writer == null) {
               return false;
            }
            // The two-byte length goes in first as a placeholder, because the size is known only
            // after encryption.
            buffer.putShort((short)0);
            buffer.put((byte)writer.opcode);
            writer.write(this, buffer);
            buffer.flip();
            // After flip the position is 0, so this rewrites the placeholder and leaves position
            // at 2.
            buffer.putShort((short)0);
            // If encryption returns 10, length is 12 and the limit becomes 12. Lengths above 32767
            // do not fit the signed short.
            short length = (short)(this.encryptBuffer(buffer) + 2);
            buffer.putShort(0, length);
            // Position 0 and a limit of length leave exactly one frame for ChannelLoop.handleWrite
            // to send.
            buffer.position(0).limit(length);
            return true;
         }
      }
   }

   /**
    * ChannelLoop uses this result to decide whether write interest stays on.
    */
   @Override
   public final boolean isAlive() {
      // Reports pending work from whichever queue serves the current state.
      return this.state == 1 ? !this.outgoing.isEmpty() : !this.pendingQueue.isEmpty();
   }

   @Override
   public final void onConnect() {
      Future task = this.keepAliveTask;
      if (task != null) {
         // cancel(false) lets a keep-alive that is already running finish.
         task.cancel(false);
         this.keepAliveTask = null;
      }

      // After end() the inflater cannot inflate again.
      this.inflater.end();
      // The phase decides who learns of the close: the connection attempt before state 2, and the
      // session after it.
      if (this.state == 1) {
         this.handler.onConnectionClosed(this);
      } else {
         this.server.clearPendingInstance(this);
      }
   }

   @Override
   public final void onDisconnect() {
      // Read errors, end of stream and write errors reported by ChannelLoop all end in unregister.
      this.unregister();
   }

   public final void enqueue(BufferWriter writer) {
      Object lock = this.lock;
      synchronized(lock) {
         // Writers offered after the connection closes are dropped.
         if (!this.isClosed()) {
            this.pendingQueue.addLast(writer);
            this.requestWrite();
         }
      }
   }

   /**
    * No periodic work is done here; keep-alives come from the scheduled task.
    */
   @Override
   public final void onIdle() {
   }

   @Override
   public final void flushOutput() {
      // Leaves state 1 for good, so later I/O no longer uses the superclass queue.
      this.outgoing = null;
      this.state = 2;
      // This writer is the first one queued in state 2, ahead of any keep-alive.
      this.enqueue(new NamedBlobWriter());
      TaskScheduler scheduler = TaskScheduler.instance;
      Runnable keepAlive = this::sendKeepAlive;

      ScheduledFuture future;
      try {
         // The first keep-alive runs after 15 s, then every 60 s. If the executor rejects the
         // task, none is scheduled.
         future = scheduler.executor.scheduleAtFixedRate(keepAlive, 15000L, 60000L, TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException e) {
         future = null;
      }

      this.keepAliveTask = future;
   }

   public final void sendKeepAlive() {
      // The task cancels itself once the connection is closed.
      if (this.isClosed()) {
         Future task = this.keepAliveTask;
         if (task != null) {
            task.cancel(false);
            this.keepAliveTask = null;
         }

      } else {
         // Keep-alives go only to pendingQueue, which is used only in state 2.
         if (this.state != 1) {
            this.enqueue(new KeepAlivePacket());
            System.currentTimeMillis();
         }
      }
   }
}
