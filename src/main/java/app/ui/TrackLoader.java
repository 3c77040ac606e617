/*
 * Parses a sprite track from a BufferSlice into track, whose SpriteRanges hold frames with a
 * length (level) and mode-dependent FrameData2; the constructor parses at once, so a bad magic
 * throws from new. Frames are chosen by index or by a position along the summed lengths, then
 * either drawn into a Pixmap through FrameLayout or queued as pooled ResetState objects on a
 * SceneRenderer, with multi-part frames resolving each tile through a second, linked TrackLoader.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TrackLoader
{
	/**
	 * Filled by readHeader; its rangeCount bounds every range lookup, and the methods return false
	 * or -1 outside it.
	 */
	public BreakTarget track;
	public BufferSlice source;
	public boolean useAltHeader;
	public Vector2 tmpPosition;
	public FrameState tmpState;
	public Vector2 spriteSize;
	public Vector2 spritePosition;

	public TrackLoader(BufferSlice source, boolean useAltHeader)
	{
		this.track = new BreakTarget();
		this.tmpPosition = new Vector2();
		this.tmpState = new FrameState();
		this.spriteSize = new Vector2();
		this.spritePosition = new Vector2();
		this.source = source;
		this.useAltHeader = useAltHeader;
		this.readHeader();
	}

	/**
	 * Returns false only for a frame outside the range; otherwise sets state.spriteIndex and, when
	 * matrix is non-null, a 2x2 matrix where 256 stands for 1.0. Modes 0 and 2 give the identity,
	 * mode 1 a rotation, and any other mode sets spriteIndex 0 and returns true.
	 */
	public static boolean getFrameTransform(SpriteRange range, int frame, FrameState state, short[] matrix, Vector2 offset)
	{
		if (frame >= 0 && frame < range.frameCount)
		{
			FrameData2 data = range.frames[frame].inventory;
			short mode = range.mode;
			if (mode != 0)
			{
				if (mode != 1)
				{
					if (mode != 2)
					{
						state.spriteIndex = 0;
						return true;
					}

					state.spriteIndex = data.startX;
					if (matrix != null)
					{
						matrix[0] = 256;
						matrix[1] = 0;
						matrix[2] = 0;
						matrix[3] = 256;
					}
				}
				else
				{
					state.spriteIndex = data.startX;
					// angle is stored in 1/65536 turns; sin and cos are scaled by 4096
					int sin = (int)(Math.sin(data.startY * 6.283185307179586D / 65536.0D) * 4096.0D);
					int cos = (int)(Math.cos(data.startY * 6.283185307179586D / 65536.0D) * 4096.0D);
					if (matrix != null)
					{
						// The 4096-scaled sine and cosine times 256 are divided by duration and
						// delay: startY 16384 gives sin 4096 and cos 0, so with duration 4096
						// matrix[1] is 256; a zero duration or delay throws ArithmeticException.
						matrix[0] = (short)(cos * 256 / data.duration);
						matrix[1] = (short)(sin * 256 / data.duration);
						matrix[2] = (short)(-sin * 256 / data.delay);
						matrix[3] = (short)(cos * 256 / data.delay);
					}
				}

				// Only modes 1 and 2 write offset; mode 0 leaves the caller's offset unchanged.
				offset.x = data.frameIndex;
				offset.y = data.flags;
			}
			else
			{
				state.spriteIndex = data.startX;
				if (matrix != null)
				{
					matrix[0] = 256;
					matrix[1] = 0;
					matrix[2] = 0;
					matrix[3] = 256;
				}
			}

			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Sums each frame's level: levels 3, 5 and 2 give 10. An empty range gives 0, a bad range
	 * index -1.
	 */
	public final int countFrames(int rangeIndex)
	{
		int total = 0;
		if (rangeIndex >= 0 && rangeIndex < this.track.rangeCount)
		{
			SpriteRange range = this.track.ranges[rangeIndex];
			ProgressData[] frames = range.frames;

			for (int i = 0; i < range.frameCount; ++i)
			{
				total += frames[i].level;
			}

			return total;
		}
		else
		{
			return -1;
		}
	}

	/**
	 * Treats each level as a span and returns the frame whose span holds position: with levels 3,
	 * 5, 2, position 4 leaves 1 after frame 0, which is below 5, so frame 1. A negative position
	 * gives frame 0.
	 */
	public final int findFrameIndex(int position, short rangeIndex)
	{
		if (rangeIndex >= 0 && rangeIndex < this.track.rangeCount)
		{
			SpriteRange range = this.track.ranges[rangeIndex];
			ProgressData[] frames = range.frames;
			short total = 0;

			for (int i = 0; i < range.frameCount; ++i)
			{
				short length = frames[i].level;
				if (position < length)
				{
					return i;
				}

				position -= length;
				total += length;
			}

			// All levels zero, or no frames: return 0 rather than take a remainder by zero.
			if (total == 0)
			{
				return 0;
			}
			else
			{
				// past the end: wrap around the total length
				int remainder = position % total;

				// Position 12 leaves 2 after the first pass, and 2 % 10 is 2, so frame 0 is
				// returned, as for position 2.
				for (int i = 0; i < range.frameCount; ++i)
				{
					short length = frames[i].level;
					if (remainder < length)
					{
						return i;
					}

					remainder -= length;
				}

				return 0;
			}
		}
		else
		{
			return -1;
		}
	}

	/**
	 * Always uses range 1 of this track. The frame offset plus origin places the FrameSet tile
	 * group named by the sprite index; tiles are drawn from last to first, group.groupId being the
	 * count, each from linked at linkedFrame in range minPrice, shifted by maxPrice and stepSize.
	 * The first failed lookup returns false, leaving earlier tiles drawn.
	 */
	public final boolean renderLinkedParts(int frame, int linkedFrame, FrameSet frameSet, TrackLoader linked, FrameLayout layout, PaletteBank palette, ProfileKey key, Pixmap target, Vector2 origin)
	{
		int rangeIndex = 1;
		if (rangeIndex >= this.track.rangeCount)
		{
			return false;
		}
		else
		{
			SpriteRange range = this.track.ranges[rangeIndex];
			FrameState state = new FrameState();
			short[] matrix = new short[4];
			Vector2 position = new Vector2();
			if (!getFrameTransform(range, frame, state, matrix, position))
			{
				return false;
			}
			else
			{
				position.x += origin.x;
				position.y += origin.y;
				int groupIndex = state.spriteIndex;
				if (groupIndex >= 0 && groupIndex < frameSet.header.groupCount)
				{
					TileGroup group = frameSet.groups[groupIndex];
					TradeRange[] parts = group.tiles;

					for (int i = 0; i < group.groupId; ++i)
					{
						TradeRange part = parts[group.groupId - 1 - i];
						Vector2 partPosition = new Vector2(position.x + part.maxPrice, position.y + part.stepSize);
						int partFrame = linked.findFrameIndex(linkedFrame, part.minPrice);
						if (partFrame < 0)
						{
							return false;
						}

						short partRange = part.minPrice;
						if (partRange < 0 || partRange >= linked.track.rangeCount)
						{
							return false;
						}

						FrameState partState = new FrameState();
						short[] partMatrix = new short[4];
						Vector2 partOffset = new Vector2();
						if (!getFrameTransform(linked.track.ranges[partRange], partFrame, partState, partMatrix, partOffset))
						{
							return false;
						}

						partOffset.x += partPosition.x;
						partOffset.y += partPosition.y;
						layout.draw(partState.spriteIndex, palette, key, target, partOffset, partMatrix);
					}

					return true;
				}

				return false;
			}
		}
	}

	/**
	 * Returns false only when some tile of the frame's group resolves firstFrame and secondFrame
	 * to different linked frames; a bad range, null frameSet or linked, or a group index outside
	 * the FrameSet all give true. frame itself is not range-checked.
	 */
	public final boolean isSameFrame(int rangeIndex, int frame, int firstFrame, int secondFrame, FrameSet frameSet, TrackLoader linked)
	{
		if (rangeIndex >= 0 && rangeIndex < this.track.rangeCount)
		{
			if (frameSet != null && linked != null)
			{
				short groupIndex = this.track.ranges[rangeIndex].frames[frame].inventory.startX;
				if (groupIndex >= 0 && groupIndex < frameSet.header.groupCount)
				{
					TileGroup group = frameSet.groups[groupIndex];
					TradeRange[] parts = group.tiles;

					for (int i = 0; i < group.groupId; ++i)
					{
						TradeRange part = parts[group.groupId - 1 - i];
						if (linked.findFrameIndex(firstFrame, part.minPrice) != linked.findFrameIndex(secondFrame, part.minPrice))
						{
							return false;
						}
					}
				}

				return true;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return true;
		}
	}

	/**
	 * Without a renderer layout it queues one sprite from this track at origin. Otherwise it
	 * places the frame using the scratch tmpState and tmpPosition and queues one sprite per tile
	 * from renderer.fallback, returning false at the first failure with earlier sprites still
	 * queued.
	 */
	public final boolean traverseChain(int rangeIndex, int frame, int linkedFrame, SceneRenderer renderer, Vector2 origin)
	{
		if (rangeIndex >= 0 && rangeIndex < this.track.rangeCount)
		{
			if (renderer.layout == null)
			{
				this.tmpPosition.x = origin.x;
				this.tmpPosition.y = origin.y;
				return this.addSprite((short)rangeIndex, frame, renderer, this.tmpPosition.x, this.tmpPosition.y);
			}
			else if (!getFrameTransform(this.track.ranges[rangeIndex], frame, this.tmpState, null, this.tmpPosition))
			{
				return false;
			}
			else
			{
				this.tmpPosition.x += origin.x;
				this.tmpPosition.y += origin.y;
				float x = this.tmpPosition.x;
				float y = this.tmpPosition.y;
				FrameSet layout = renderer.layout;
				int groupIndex = this.tmpState.spriteIndex;
				if (groupIndex >= 0 && groupIndex < layout.header.groupCount)
				{
					TileGroup group = layout.groups[groupIndex];
					TradeRange[] parts = group.tiles;

					for (int i = 0; i < group.groupId; ++i)
					{
						TradeRange part = parts[group.groupId - 1 - i];
						float partX = x + part.maxPrice;
						float partY = y + part.stepSize;
						int partFrame = renderer.fallback.findFrameIndex(linkedFrame, part.minPrice);
						if (partFrame < 0 || !renderer.fallback.addSprite(part.minPrice, partFrame, renderer, partX, partY))
						{
							return false;
						}
					}

					return true;
				}

				return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Takes a ResetState from renderer.pool and copies code, plus index and count for modes 1 and
	 * 2 and frameData for mode 1. A frame outside the range returns the object to the pool and
	 * gives false.
	 */
	public final boolean addSprite(short rangeIndex, int frame, SceneRenderer renderer, float x, float y)
	{
		if (rangeIndex >= 0 && rangeIndex < this.track.rangeCount)
		{
			SpriteRange range = this.track.ranges[rangeIndex];
			ResetState sprite = (ResetState)renderer.pool.obtain();
			boolean found;
			if (frame >= 0 && frame < range.frameCount)
			{
				FrameData2 data = range.frames[frame].inventory;
				short mode = range.mode;
				if (mode != 0)
				{
					if (mode != 1)
					{
						if (mode == 2)
						{
							sprite.code = data.startX;
							sprite.index = data.frameIndex;
							sprite.count = data.flags;
						}
					}
					else
					{
						sprite.code = data.startX;
						sprite.frameData = data;
						sprite.index = data.frameIndex;
						sprite.count = data.flags;
					}
				}
				else
				{
					sprite.code = data.startX;
				}

				found = true;
			}
			else
			{
				found = false;
			}

			if (!found)
			{
				renderer.pool.free(sprite);
				return false;
			}
			else
			{
				// The offset is shifted by x and y and truncated to int; amount and scale subtract
				// half the measured size, so position x 40 with width 16 gives 32.
				sprite.index = (int)(sprite.index + x);
				sprite.count = (int)(sprite.count + y);
				renderer.atlasSource.measure(sprite.code, this.spriteSize, this.spritePosition);
				sprite.amount = this.spritePosition.x - this.spriteSize.x / 2.0F;
				sprite.scale = this.spritePosition.y - this.spriteSize.y / 2.0F;
				// The whole sum is negated: flags 5 plus y 10 gives count (the y) -15.
				sprite.count = -sprite.count;
				renderer.drawList.add(sprite);
				return true;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Checks the first int of the slice picked by useAltHeader against two accepted magics and
	 * otherwise throws naming the value. Range entries are 16 bytes from byte 48; frame table
	 * entries are 8 bytes from tableOffset + 24 + range.offset.
	 */
	public final void readHeader()
	{
		ByteBuffer buffer = this.source.sliceBuffer(this.useAltHeader);
		int magic = buffer.getInt();
		buffer.getShort();
		buffer.getShort();
		buffer.getInt();
		buffer.getShort();
		buffer.getShort();
		// accepted header magic values
		int[] magics = new int[]{1312902738, 1313685842};

		for (int m = 0; m < magics.length; ++m)
		{
			if (magic == magics[m])
			{
				byte[] tag = new byte[4];
				buffer.get(tag);
				buffer.getInt();
				this.track.rangeCount = buffer.getShort();
				buffer.getShort();
				buffer.getInt();
				this.track.tableOffset = buffer.getInt();
				this.track.dataOffset = buffer.getInt();
				buffer.getLong();
				this.track.ranges = new SpriteRange[this.track.rangeCount];

				for (int r = 0; r < this.track.rangeCount; ++r)
				{
					// Range 2 starts at 2 * 16 + 48 = 80; positions are absolute, so earlier frame
					// reads do not shift it.
					buffer.position(r * 16 + 48);
					SpriteRange range = new SpriteRange();
					range.frameCount = buffer.getInt();
					range.mode = buffer.getShort();
					buffer.getShort();
					buffer.getShort();
					buffer.getShort();
					range.offset = buffer.getInt();
					range.frames = new ProgressData[range.frameCount];

					for (int f = 0; f < range.frameCount; ++f)
					{
						buffer.position(f * 8 + (this.track.tableOffset + 24) + range.offset);
						ProgressData entry = new ProgressData();
						entry.count = buffer.getInt();
						entry.level = buffer.getShort();
						buffer.getShort();
						// The entry's count is an offset from dataOffset + 24: dataOffset 100 and
						// count 12 read the frame data at byte 136.
						buffer.position(this.track.dataOffset + 24 + entry.count);
						entry.inventory.startX = buffer.getShort();
						short mode = range.mode;
						if (mode != 0)
						{
							if (mode != 1)
							{
								if (mode == 2)
								{
									buffer.getShort();
									entry.inventory.frameIndex = buffer.getShort();
									entry.inventory.flags = buffer.getShort();
								}
							}
							else
							{
								FrameData2 data = entry.inventory;
								data.startY = buffer.getShort();
								// startY is read as unsigned and turned into negated degrees:
								// 16384 gives 16384 / 65536 * -360 = -90.
								data.speed = (data.startY & 0xffff) / 65536.0F * -360.0F;
								data.duration = buffer.getInt();
								data.delay = buffer.getInt();
								// negative scale components mark mirrored axes
								Vector2 scale = new Vector2(FixedPointUtil.fixedToFloat(data.duration), FixedPointUtil.fixedToFloat(data.delay));
								if (scale.x < 0.0F)
								{
									data.looping = true;
									scale.x = -scale.x;
								}

								if (scale.y < 0.0F)
								{
									data.visible = true;
									scale.y = -scale.y;
								}

								data.sprite = scale;
								data.frameIndex = buffer.getShort();
								data.flags = buffer.getShort();
							}
						}
						else
						{
							buffer.getShort();
						}

						range.frames[f] = entry;
					}

					this.track.ranges[r] = range;
				}

				return;
			}
		}

		throw new RuntimeException(Strings2.joinWithIndex("Header magic mismatch = ", magic));
	}
}
