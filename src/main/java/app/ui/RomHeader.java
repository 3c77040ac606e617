/*
 * Reads the first 0x60 bytes of a cartridge image in little-endian order into named fields. Once
 * attach is called with the mapped ROM, it reads the two overlay tables those fields point at. The
 * constructor must run before attach, because attach uses the overlay offsets and sizes it stored.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The DS cartridge header: title, game code and version, where the ARM9 code lies, the file name
 * and file tables, and the two overlay tables, which attach reads once the ROM is mapped.
 */
public final class RomHeader {
	public String title;
	public String romCode;
	public String gameId;
	public byte version;
	public int offset;
	public int length;
	public int nameTableOffset;
	public int fileTableOffset;
	public int fileTableSize;
	public int overlay9Offset;
	public int overlay9Size;
	public int overlay7Offset;
	public int overlay7Size;
	public ChunkHeader[] overlays9;
	public ChunkHeader[] overlays7;
	public ChunkHeader[] chunkHeaders;

	public RomHeader(FileHandle resource) {
		byte[] bytes;
		try (InputStream in = resource.read()) {
			// A file shorter than 0x60 bytes gives a shorter array, and the absolute reads below
			// then throw IndexOutOfBoundsException.
			bytes = in.readNBytes(0x60);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
		// Zero padding in the 12-byte title becomes spaces; trailing spaces stay in place.
		title = new String(bytes, 0, 12, StandardCharsets.US_ASCII).replace('\0', ' ');
		romCode = new String(bytes, 12, 4, StandardCharsets.US_ASCII);
		// The last letter of the code is the region, so one game id covers every release.
		gameId = romCode.substring(0, 3);
		version = b.get(0x1E);
		offset = b.getInt(0x20);
		length = b.getInt(0x2C);
		nameTableOffset = b.getInt(0x40);
		fileTableOffset = b.getInt(0x48);
		fileTableSize = b.getInt(0x4C);
		overlay9Offset = b.getInt(0x50);
		overlay9Size = b.getInt(0x54);
		overlay7Offset = b.getInt(0x58);
		overlay7Size = b.getInt(0x5C);
	}

	public void attach(RomBase rom) {
		overlays9 = readOverlays(rom.duplicateBuffer(), overlay9Offset, overlay9Size);
		overlays7 = readOverlays(rom.duplicateBuffer(), overlay7Offset, overlay7Size);
		// Points at the same array as overlays9, not at a copy.
		chunkHeaders = overlays9;
	}

	private static ChunkHeader[] readOverlays(ByteBuffer buffer, int start, int size) {
		// Each entry is 32 bytes, so a size of 96 gives 3 entries; a size that is not a multiple
		// of 32 drops the remainder.
		ChunkHeader[] overlays = new ChunkHeader[size / 32];
		buffer.position(start);
		for (int i = 0; i < overlays.length; i++) {
			// Bit 24 of an entry's last int marks a packed overlay.
			boolean packed = (buffer.getInt(buffer.position() + 28) >>> 24 & 1) != 0;
			// The absolute read above leaves the position alone. ChunkHeader gets the buffer at
			// the entry's start, and the next entry is read from wherever that constructor leaves
			// the position.
			overlays[i] = new ChunkHeader(packed, buffer);
		}
		return overlays;
	}
}
