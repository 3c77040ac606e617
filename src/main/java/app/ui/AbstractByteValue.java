/*
 * Holds a type byte and a value byte; the value doubles as the priority, and readFrom puts type
 * then value into the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class AbstractByteValue extends ActionEffect {
   public byte value;

   public AbstractByteValue(byte type, byte value) {
      super(type);
      this.value = value;
   }

   @Override
   public final int getPriority() {
      return this.value;
   }

   @Override
   public final void readFrom(ByteBuffer buffer) {
      buffer.put(this.type);
      buffer.put(this.value);
   }
}
