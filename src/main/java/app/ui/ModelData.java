/*
 * Parses a model file from a ByteBuffer. A BinaryHeader checks the magic and gives the section
 * offsets. Each model section is read into a RecordTable of BlockScriptReaders, and the first
 * model's object table fills both skeleton poses.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A model file: a header listing its sections, and in its model section the models, each read
 * by a BlockScriptReader. The offsets in the header are from the start of the file.
 */
public final class ModelData {
	public BinaryHeader header;
	public BlockScriptReader[] meshes = new BlockScriptReader[0];
	/** The bones of the first model: its objects, in both poses. */
	public Skeleton skeleton = new Skeleton();

	/**
	 * Reads the file at the buffer's position, in the buffer's byte order, and leaves the position
	 * at the file's end; null when the buffer holds no model file there.
	 */
	public static ModelData parse(ByteBuffer buffer) {
		int start = buffer.position();
		ModelData data = new ModelData();
		// "BMD0", and "MDL0" for the model section, read as little-endian ints
		data.header = new BinaryHeader(buffer, 809782594);
		if (!data.header.valid) {
			// A bad header returns null, and no meshes are read.
			return null;
		}
		for (int i = 0; i < data.header.count; i++) {
			// Offsets are added to start: with start 100 and an offset of 16, the section is at
			// 116.
			int section = start + data.header.values[i];
			buffer.position(section);
			if (buffer.getInt() == 810304589) {
				// Skips the int that follows the section magic before reading the table.
				buffer.getInt();
				// The table is given the section's start as its base; a second model section would
				// replace meshes.
				data.meshes = (BlockScriptReader[]) new RecordTable(buffer, BlockScriptReader::new, section).entries.toArray(BlockScriptReader.class);
				if (data.meshes.length > 0 && data.meshes[0].objectTable != null) {
					// addAll appends, so each matching section that has objects adds them to both
					// poses again.
					data.skeleton.startPose.bones.addAll(data.meshes[0].objectTable);
					data.skeleton.endPose.bones.addAll(data.meshes[0].objectTable);
				}
			}
		}
		// The position is set from start, not from where the section reads stopped.
		buffer.position(start + data.header.version);
		return data;
	}
}
