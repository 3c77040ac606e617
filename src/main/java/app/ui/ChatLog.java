/*
 * Process-wide chat history reached through INSTANCE. addMessage appends to a capped list, updates
 * a list of recent whisper senders and can append a line to a log file; nextWhisperTarget cycles
 * through those senders; setChannel wipes both lists when the channel changes; markRead flags one
 * sender's messages. Both lists are guarded by the lock on messages, so new code touching either
 * list should hold that same lock.
 */
package app.ui;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class ChatLog {
   public static final ChatLog INSTANCE = new ChatLog();
   public ArrayList messages = new ArrayList();
   public ArrayList recentWhispers = new ArrayList();
   public int channel;

   public static ChatLog getInstance() {
      return INSTANCE;
   }

   /**
    * Picks the cap from the buffer setting: 0 or an unknown value gives 100, 1 gives 250, 2 gives
    * 1000 and 3 gives 2500. A positive launch override replaces any of these.
    */
   public final void addMessage(ChatMessage message) {
      int limit = 100;
      switch (ClientSettings.chatBufferSize) {
         case 1:
            limit = 250;
            break;
         case 2:
            limit = 1000;
            break;
         case 3:
            limit = 2500;
      }

      if (LaunchOptions.chatBufferOverride > 0) {
         limit = LaunchOptions.chatBufferOverride;
      }

      EntityRegistry registry;
      synchronized (this.messages) {
         this.messages.add(message);

         // Drops the oldest entries while the size reaches the cap, so the list ends one below it:
         // with a cap of 100, adding the 100th message removes the first and leaves 99.
         for (; this.messages.size() >= limit; this.messages.remove(0)) {
         }

         // Only whispers from another player, with a positive id and a non-empty name, update the
         // reply list. The sender moves to the front, and any earlier entry is removed first so
         // names stay unique.
         if (message.type == MessageType.WHISPER && message.senderId > 0 && !message.senderName.isEmpty() && (registry = GameClient.registry) != null && message.senderId != registry.playerId) {
            this.recentWhispers.remove(message.senderName);
            this.recentWhispers.add(0, message.senderName);

            // Trims from the end, dropping the least recent names until at most nine remain.
            while (this.recentWhispers.size() >= 10) {
               this.recentWhispers.remove(this.recentWhispers.size() - 1);
            }
         }
      }

      // Logging runs outside the lock, after the message is already stored. The file is opened in
      // append mode for each message, and an IOException is ignored.
      if (LaunchOptions.logChat)
         try {
            StringBuilder builder;
            (builder = new StringBuilder()).append("\r\n");
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
            // The timestamp is in seconds and is scaled to milliseconds for the formatter.
            builder.append("[" + format.format(new Long(message.timestamp * 1000L))).append("] ");
            builder.append("[" + Strings4.getString(message.type.nameId)).append("]");
            if (message.type.broadcast && message.language != null) {
               builder.append("[").append(message.language.tag).append("]");
            }

            builder.append(" ");
            builder.append(message.senderName.length() > 0 ? message.senderName + ": " : "");
            builder.append(message.text);
            Writer writer = new FileWriter("log/chat.log", true);
            writer.write(builder.toString());
            writer.close();
         } catch (IOException e) {
         }
   }

   /**
    * Cycles reply targets, ignoring case. With [A, B, C], current B returns C, while C, an unknown
    * name or a blank value returns A; an empty list returns null.
    */
   public final String nextWhisperTarget(String current) {
      synchronized (this.messages) {
         if (this.recentWhispers.isEmpty()) {
            return null;
         } else if (current != null && !current.trim().isEmpty()) {
            for (int i = 0; i < this.recentWhispers.size() - 1; i++) {
               if (((String)this.recentWhispers.get(i)).equalsIgnoreCase(current)) {
                  return (String)this.recentWhispers.get(i + 1);
               }
            }

            return (String)this.recentWhispers.get(0);
         } else {
            return (String)this.recentWhispers.get(0);
         }
      }
   }

   /**
    * Locks the log and then messages. Moving to a new channel clears both history and reply
    * targets, while setting the same channel keeps them.
    */
   public final synchronized void setChannel(int channel) {
      if (!(channel == this.channel)) {
         this.channel = channel;
         synchronized (this.messages) {
            this.recentWhispers.clear();
            this.messages.clear();
         }
      }
   }

   /**
    * Marks every unread message from senderId as read, and returns true only if at least one
    * message changed.
    */
   public final boolean markRead(int senderId) {
      boolean changed = false;
      synchronized (this.messages) {
         Iterator iterator = this.messages.iterator();

         while (true) {
            if (!iterator.hasNext()) {
               return changed;
            }

            ChatMessage message;
            if ((message = (ChatMessage)iterator.next()).senderId == senderId && !message.read) {
               message.read = true;
               changed = true;
            }
         }
      }
   }
}
