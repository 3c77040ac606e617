package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Nested data contained within entity list packets.
 */
public final class EntityListData extends PacketBody {
	
	public int count;
	public ListEntry[] entries;
	
	@Override
	public void read(final ByteBuffer buffer) {
		
		count = buffer.getInt();
		// Each entry takes 8 bytes, so 80 bytes left allow at most 10. A negative count is
		// rejected.
		if (count < 0 || count > buffer.remaining() / 8) {
			throw new BufferUnderflowException();
		}
		entries = new ListEntry[count];
		
		for (int i = 0; i < count; i++) {
			
			/** Two ints per entry are read and skipped **/
			buffer.getInt();
			buffer.getInt();
			// Entries hold nothing from the buffer; only the position advances.
			entries[i] = new ListEntry();
		}
	}
}
