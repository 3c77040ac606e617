package app.ui;

import java.nio.ByteBuffer;

public final class FilePacket extends Message {
	
	public final int mode;
	
	public int fileId;
	public int offset;
	public String path;

	/**
	 * This form sets no payload fields, so fileId, offset and path keep their defaults.
	 */
	public FilePacket() {
		super(162);
		this.mode = 9;
	}
	public FilePacket(int fileId, String path) {
		super(162);
		this.mode = 2;
		this.fileId = fileId;
		this.path = path;
	}
	public FilePacket(int fileId, int offset) {
		super(162);
		this.mode = 3;
		this.fileId = fileId;
		this.offset = offset;
	}

	@Override
	public void write(CompressedConnection icon, ByteBuffer buffer) {
		buffer.put((byte) PacketCodec.kindOf(mode));
        // Only the encoded mode is always written; mode 2 adds fileId and path, 3 adds fileId
        // and offset, any other value adds nothing.
        switch(PacketCodec.kindOf(mode)) {
        case 1: {
        	buffer.putInt(fileId);
        	OutgoingPacket.writeString(path, buffer);
			break;
        }
        case 2: {
			buffer.putInt(fileId);
			buffer.putInt(offset);
			break;
		}
		default:
			break;
        }
	}

}
