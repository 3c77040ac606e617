/*
 * Decodes a material record: readHeader takes only the data offset, and readBody walks a fixed
 * block of fields. readBody then derives depth, blend and alpha settings from packed bits, and
 * finally reads optional trailing fields whose presence is governed by presentFlags.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MaterialData extends Module {
	public static final Logger LOG = LoggerFactory.getLogger(MaterialData.class);

	public long flagsA;
	public long flagsB;
	public long flagsC;
	public long flagsD;
	public int frameCount;
	public int layerCount;
	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public float[] transform;
	public int zWrite;
	public int zTest;
	public int blendFactor = 0;
	public int depthFunc = 515;
	public Color tint;
	public boolean hasTint;
	public boolean hidden;
	public float alpha;
	public String primaryName;
	public String secondaryName;
	public int sortKey;
	public int groupId;
	public int presentFlags;

	@Override
	public final void readHeader(ByteBuffer buffer, int... offsets) {
		this.dataOffset = buffer.getInt();
	}

	@Override
	public final void readBody(ByteBuffer buffer) {
		buffer.getShort();
		buffer.getShort();
		// The masks keep each 32-bit word unsigned inside the long, so a word with its top bit set
		// stays positive.
		this.flagsA = (long) buffer.getInt() & 0xffffffffL;
		this.flagsB = (long) buffer.getInt() & 0xffffffffL;
		this.flagsC = (long) buffer.getInt() & 0xffffffffL;
		buffer.getInt();
		this.flagsD = (long) buffer.getInt() & 0xffffffffL;
		buffer.getInt();
		buffer.getShort();
		this.presentFlags = buffer.getShort() & 0xffff;
		this.frameCount = buffer.getShort() & 0xffff;
		this.layerCount = buffer.getShort() & 0xffff;
		buffer.getInt();
		buffer.getInt();
		// single-bit and small fields packed into flagsD and flagsC
		this.zWrite = (int) (this.flagsD >> 18 & 1L);
		this.zTest = (int) (this.flagsD >> 19 & 1L);
		// Five-bit alpha scaled to the range 0 to 1: a field of 31 gives 1.0 and a field of 0
		// gives 0.0.
		this.alpha = (float) (this.flagsC >> 16 & 0x1fL) / 31.0f;
		// Bits 6 and 7 of flagsC pick blendFactor; all four values have cases, so the default case
		// never runs.
		switch ((int) (this.flagsC >> 6 & 3L)) {
			default : {
				break;
			}
			case 0 : {
				this.blendFactor = 1032;
				break;
			}
			case 1 : {
				this.blendFactor = 1028;
				break;
			}
			case 2 : {
				this.blendFactor = 1029;
				break;
			}
			case 3 : {
				this.blendFactor = 0;
			}
		}
		// Bit 4 of flagsC picks depthFunc, which replaces the initial 515 in both cases.
		switch ((int) (this.flagsC >> 4 & 1L)) {
			default : {
				break;
			}
			case 0 : {
				this.depthFunc = 513;
				break;
			}
			case 1 : {
				this.depthFunc = 514;
			}
		}
		// For flags 2, 4 and 8, a clear flag marks a field as present: flag 2 reads two scale
		// ints, flag 4 two 12-bit shorts, and flag 8 two ints. With presentFlags 2, the scale
		// stays 1.0.
		if ((this.presentFlags & 2) == 0) {
			this.scaleX = FixedPointUtil.fixedToFloat(buffer.getInt());
			this.scaleY = FixedPointUtil.fixedToFloat(buffer.getInt());
		}
		if ((this.presentFlags & 4) == 0) {
			FixedPointUtil.decodeFixed12(buffer.getShort());
			FixedPointUtil.decodeFixed12(buffer.getShort());
		}
		if ((this.presentFlags & 8) == 0) {
			buffer.getInt();
			buffer.getInt();
		}
		// Flags 8192 and 1024 work the other way, with a set flag meaning present; flag 1024 takes
		// the tint from bits 16 to 30 of flagsB.
		if ((this.presentFlags & 8192) == 8192) {
			this.transform = new float[16];
			for (int i = 0; i < 16; ++i) {
				this.transform[i] = FixedPointUtil.fixedToFloat(buffer.getInt());
			}
		}
		if ((this.presentFlags & 64) == 64) {
			FixedPointUtil.colorFromRgb15((int) this.flagsA >> 16 & 0x7fff);
		}
		if ((this.presentFlags & 128) == 128) {
			FixedPointUtil.colorFromRgb15((int) this.flagsA >> 16 & 0x7fff);
		}
		if ((this.presentFlags & 512) == 512) {
			FixedPointUtil.colorFromRgb15((int) this.flagsB & 0x7fff);
		}
		if ((this.presentFlags & 1024) == 1024) {
			this.tint = FixedPointUtil.colorFromRgb15((int) this.flagsB >> 16 & 0x7fff);
			this.hasTint = true;
		}
	}
}
