/*
 * Finds a byte pattern with "XX" wildcards in a source buffer, reads a 4-byte pointer at a
 * position fixed relative to the match and returns it converted to an offset. The constructor
 * parses hex into pattern and mask; findOffset scans for the (skipCount + 1)-th match, checks the
 * pointer with ByteUtil and caches the result so later calls skip the scan.
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PatternOffsetFinder extends SaveSearchBase {
	public static final Logger LOG = LoggerFactory.getLogger(PatternOffsetFinder.class);
	public byte[] pattern;
	public boolean[] wildcardMask;
	public boolean relativeToEnd;
	public int offsetAdjust;
	public int skipCount;
	/**
	 * -1 means not found yet; once set, findOffset returns it without searching.
	 */
	public int cachedOffset = -1;

	public PatternOffsetFinder( String hex, int offsetAdjust, boolean relativeToEnd ) {
		this(relativeToEnd, hex, offsetAdjust, 0);
	}

	public PatternOffsetFinder( boolean relativeToEnd, String hex, int offsetAdjust, int skipCount ) {
		// Two hex characters per byte, so an odd trailing character is ignored.
		this.wildcardMask = new boolean[hex.length() / 2];
		this.pattern = new byte[this.wildcardMask.length];

		// "XX" marks a byte that matches anything
		for (int i = 0; i < this.wildcardMask.length; i++) {
			String byteText = hex.substring(i * 2, (i + 1) * 2);
			if (byteText.equals("XX")) {
				this.wildcardMask[i] = true;
			} else {
				this.pattern[i] = (byte)Integer.parseInt(byteText, 16);
			}
		}

		this.relativeToEnd = relativeToEnd;
		this.offsetAdjust = offsetAdjust;
		this.skipCount = skipCount;
	}

	@Override
   public int findOffset( BufferSource source ) {
		if (this.cachedOffset != -1) {
			return this.cachedOffset;
		} else {
			ByteBuffer buffer = source.getBuffer();
			byte[] data;
			if (buffer.hasArray()) {
				data = buffer.array();
			} else {
				data = new byte[buffer.limit()];
				buffer.get(data);
				LOG.error("Slow search", new RuntimeException());
			}

			int matchIndex = -1;
			// find the (skipCount + 1)-th occurrence of the pattern
			for (int occurrence = 0; occurrence <= this.skipCount; occurrence++) {
				// Each later search starts one byte past the previous match start, so overlapping
				// matches are counted.
				matchIndex++;
				byte[] pattern = this.pattern;
				boolean[] wildcardMask = this.wildcardMask;
				int matched = 0;
				while (true) {
					// Running past the data sets -1, which the check after the loop turns into an
					// exception.
					if (matchIndex >= data.length) {
						matchIndex = -1;
						break;
					}
					if (matched > 0 && !wildcardMask[matched] && pattern[matched] != data[matchIndex]) {
						// On a mismatch the search restarts one byte past the partial match's start.
						matchIndex = matchIndex - matched + 1;
						matched = 0;
					}
					if (wildcardMask[matched] || pattern[matched] == data[matchIndex]) {
						matched++;
					}
					if (matched == pattern.length) {
						// Moves matchIndex back from the match's last byte to its first.
						matchIndex = matchIndex - pattern.length + 1;
						break;
					}
					matchIndex++;
				}
				if (matchIndex < 0) {
					throw new RuntimeException("Invalid Offset");
				}
			}

			int offset;
			if (this.relativeToEnd) {
				// A match at 10 with offsetAdjust 2 gives offset 4, an int ending two bytes before
				// the match.
				offset = matchIndex - this.offsetAdjust - 4;
			} else {
				// A 4-byte pattern at 10 with offsetAdjust 2 gives offset 16.
				offset = matchIndex + this.pattern.length + this.offsetAdjust;
			}

			buffer.position(offset);
			if (ByteUtil.isValidPointer(offset = buffer.getInt())) {
				return this.cachedOffset = ByteUtil.toOffset(offset);
			} else {
				throw new RuntimeException("Invalid Offset");
			}
		}
	}
}
