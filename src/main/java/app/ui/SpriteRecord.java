/*
 * Reads four shorts from the buffer as indices and resolves them against the tile set's vertex,
 * attribute and block arrays; computeOffset derives a value from the attribute's count, magic and
 * flags and the shape's scale.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SpriteRecord {
	public short indexA;
	public short indexB;
	public short colorIndex;
	public short shapeIndex;
	public ShortRecord tileA;
	public ShortRecord tileB;
	public Shape shape;
	public FileHeader2 color;

	public SpriteRecord(TileHeights tileSet, ByteBuffer buf) {
		this.indexA = buf.getShort();
		this.indexB = buf.getShort();
		this.colorIndex = buf.getShort();
		this.shapeIndex = buf.getShort();
		this.tileA = tileSet.getVertices()[this.indexA];
		this.tileB = tileSet.getVertices()[this.indexB];
		this.color = tileSet.getAttributes()[this.colorIndex];
		this.shape = tileSet.getBlocks()[this.shapeIndex];
	}

	public final float computeOffset(float x, float y) {
		FileHeader2 color = this.color;
		int count = color.count;
		float f3 = 65536.0f / count;
		float f4 = f3 * color.magic / 65536.0f;
		float f5 = f3 * color.flags / 65536.0f;
		// The 65536 factors cancel, leaving magic/count and flags/count; with count 16, magic 8
		// and x 1, f4 is 0.5 and the x term is 0.25.
		return shape.scale * (4096.0f / count) - (f4 * x - f4 / 2.0f) - (f5 * y - f5 / 2.0f);
	}
}
