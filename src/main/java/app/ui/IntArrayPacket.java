/*
 * Message with id 115 that holds an int array, but write puts only its first two values into the
 * buffer as ints.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntArrayPacket extends Message {

    public int[] data;
    // 전송할 데이터 배열

    public IntArrayPacket(int... values) {
        super(115);
        this.data = values;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer byteBuffer) {
        byteBuffer.putInt(this.data[0]);
        byteBuffer.putInt(this.data[1]);
    }
}
