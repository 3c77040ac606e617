/*
 * Parses a point data buffer: after a magic int, an eight-int header gives the starts of four
 * sections, read as 112-byte points, 72-byte lanes, 36-byte sectors and one anchor per lane. On a
 * wrong magic it logs the file name and leaves all four arrays empty. mapTypeIndex separately maps
 * category-2 type ids to indexes 0 to 16.
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PointDataFile
{
	public static final Logger log = LoggerFactory.getLogger(PointDataFile.class);
	public PointDef[] points;
	public RecordHeader[] lanes;
	public SectorRecord[] sectors;
	public AnchorRecord[] anchors;
	public ByteBuffer buffer;

	public PointDataFile(BufferSlice file)
	{
		this.buffer = file.getBuffer();
		if (this.buffer.getInt() != 347218)
		{
			log.info(file.name + " Not a valid pointdata file.");
			this.points = new PointDef[0];
			this.lanes = new RecordHeader[0];
			this.sectors = new SectorRecord[0];
			this.anchors = new AnchorRecord[0];
		}
		else
		{
			this.buffer.getInt();
			int pointsStart = this.buffer.getInt();
			int lanesStart = this.buffer.getInt();
			int sectorsStart = this.buffer.getInt();
			int anchorsStart = this.buffer.getInt();
			this.buffer.getInt();
			this.buffer.getInt();
			this.buffer.position(pointsStart);
			// Each count is the gap between two section starts over the record size: points at 32
			// and lanes at 256 give (256 - 32) / 112 = 2 points.
			this.points = new PointDef[(lanesStart - pointsStart) / 112];

			int index;
			for (index = 0; index < this.points.length; ++index)
			{
				this.points[index] = new PointDef(index, this.buffer);
			}

			// lane indices are stored as bytes
			if ((index = (sectorsStart - lanesStart) / 72) > 127)
			{
				// A byte loop counter cannot reach 128, so larger lane counts are refused here.
				throw new RuntimeException();
			}
			else
			{
				this.lanes = new RecordHeader[index];
				this.buffer.position(lanesStart);

				for (byte lane = 0; lane < this.lanes.length; ++lane)
				{
					this.lanes[lane] = new RecordHeader(lane, this.buffer);
				}

				this.sectors = new SectorRecord[(anchorsStart - sectorsStart) / 36];
				this.buffer.position(sectorsStart);

				for (index = 0; index < this.sectors.length; ++index)
				{
					this.sectors[index] = new SectorRecord(this.buffer);
				}

				// Anchors are counted from the lanes, not from the space after anchorsStart.
				this.anchors = new AnchorRecord[this.lanes.length];
				this.buffer.position(anchorsStart);

				for (byte anchor = 0; anchor < this.anchors.length; ++anchor)
				{
					this.anchors[anchor] = new AnchorRecord(this.buffer);
				}

			}
		}
	}

	/**
	 * Any category but 2, and any type id not listed, gives -1; ids 241 to 244 all give 10.
	 */
	public static short mapTypeIndex(byte category, short typeId)
	{
		if (category != 2)
		{
			return -1;
		}
		else
		{
			switch (typeId)
			{
				case 28:
					return 5;
				case 30:
					return 6;
				case 36:
					return 0;
				case 66:
					return 1;
				case 114:
					return 2;
				case 121:
					return 3;
				case 137:
					return 4;
				case 209:
					return 7;
				case 211:
					return 8;
				case 214:
					return 9;
				case 241:
				case 242:
				case 243:
				case 244:
					return 10;
				case 249:
					return 11;
				case 255:
					return 12;
				case 338:
					return 13;
				case 339:
					return 14;
				case 340:
					return 15;
				case 341:
					return 16;
				default:
					return -1;
			}
		}
	}
}
