/*
 * Base for a loaded DS ROM. The constructor reads the header, rejects game ids not among the
 * accepted types, maps the file read-only, attaches the header, builds the archive index and then
 * calls onLoaded. Buffers handed out are little-endian duplicates of the mapping, so each caller
 * moves its own position. Text, sprites, palette, sections and mappings are fields subclasses
 * fill; resources load on first request.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RomBase {
	public static final Logger LOG = LoggerFactory.getLogger(RomBase.class);
	public Section[] sections;
	public Mapping[] mappings;
	public BufferedRecord defaultText;
	public BufferedRecord storylineText;
	public SoundArchive resources;
	public SpriteSet sprites;
	public Palette palette;
	public final FileHandle source;
	public final MappedByteBuffer romBuffer;
	public ByteBuffer cachedView = null;
	public boolean compressed;
	public RomHeader header;
	public String cachedName = null;
	public ArchiveIndex manager;

	public RomBase(FileHandle resource, boolean compressed, String... types) {
		this.source = resource;
		this.compressed = compressed;
		this.header = new RomHeader(resource);

		boolean match = false;

		// Every listed type is compared; passing no types rejects every ROM.
		for (String type : types) if (header.gameId.equals(type)) match = true;

		if (!match) throw new UnsupportedRomException(Base64.encode(header.romCode.getBytes()) + " is not currently a supported rom type.");

		romBuffer = (MappedByteBuffer) resource.map(FileChannel.MapMode.READ_ONLY);

		this.header.attach(this);

		manager = new ArchiveIndex(this);

		LOG.info(Strings.builder("Loaded DS ROM ").append(header.title.trim()).append(" (").append(header.romCode).append(" v").append(header.version).append(")").toString());

		// onLoaded runs inside the base constructor, so the header, mapping and index exist, but
		// subclass field initializers have not run yet.
		this.onLoaded();
	}

	public final ByteBuffer duplicateBuffer() {
		// duplicate always resets to big-endian, so little-endian has to be set on each copy.
		return romBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
	}

	public final ByteBuffer getSectionBuffer() {
		// The section view is built once and cached; later calls only duplicate it.
		if (cachedView == null) {
			ByteBuffer local = duplicateBuffer();
			local.position(header.offset);
			// For example, offset 16384 and length 256 give a 256-byte slice covering file bytes
			// 16384 to 16639, seen as indices 0 to 255.
			local.limit(header.offset + header.length);
			ByteBuffer view = local.slice().order(ByteOrder.LITTLE_ENDIAN);

			// When compressed, the whole slice is decoded once and the decoded bytes replace the
			// view.
			if (compressed) {
				byte[] input = new byte[view.remaining()];
				view.get(input);
				view = ByteBuffer.wrap(ByteCodec.decode(input)).order(ByteOrder.LITTLE_ENDIAN);
			}

			view.position(0);
			cachedView = view;
		}

		// Callers get independent positions, so reading never disturbs the cached view.
		return cachedView.duplicate().order(ByteOrder.LITTLE_ENDIAN);
	}

	public final ChunkHeader getTable(int num) {
		return this.header.chunkHeaders[num];
	}

	public final boolean isJapanese() {
		return this.header.romCode.endsWith("J");
	}

	public final boolean isKorean() {
		return this.header.romCode.endsWith("K");
	}

	public abstract void onLoaded();

	public final ArchiveIndex getManager() {
		return this.manager;
	}

	public final RomHeader getHeader() {
		return header;
	}

	/** The ROM's version byte from its header; the map-event loaders read their records by it. */
	public final byte getVersion() {
		return this.header.version;
	}

	public abstract byte getRegion();

	public abstract void initialize();

	public final FileHandle getSource() {
		return source;
	}

	public final BufferedRecord getText(Category2 input) {
		// STORYLINE has its own text; every other category, null included, gets defaultText.
		return input == Category2.STORYLINE ? this.storylineText : this.defaultText;
	}

	public final SoundArchive getResources() {
		// If loadResources leaves the field null, this returns null and tries loading again on the
		// next call.
		if (resources == null) this.loadResources();

		return this.resources;
	}

	public abstract void loadResources();

	public String getLanguageCode() {
		String code = this.header.romCode;

		// the last character of the rom code selects the language
		switch (code.charAt(code.length() - 1)) {
			case 'J':
				return "ja";
			case 'E':
			default:
				return "en";
			case 'K':
				return "ko";
			case 'S':
				return "es";
			case 'F':
				return "fr";
			case 'D':
				return "de";
			case 'I':
				return "it";
			case 'C':
				return "zh";
		}
	}

	public abstract SpriteLayout createAnimation(AnimationSource input, int index);

	public abstract ColliderRegistry getSpriteEntry(short index);

	public final Palette getPalette() {
		return this.palette;
	}

	public abstract RecordBase getCellBank(int index);

	public final Section getSection(int index) {
		// An index past the end gives null.
		return this.sections.length <= index ? null : this.sections[index];
	}

	public final Mapping getMapping(int index) {
		if (this.mappings.length <= index) return null;
		else {
			Mapping mapping = this.mappings[index];
			// referenceLoad runs on every fetch, not only the first.
			mapping.referenceLoad();
			return mapping;
		}
	}

	public abstract Script getScript();
}
