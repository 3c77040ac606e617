/*
 * Decodes a byte-encoded list of conditions and rules into effect objects. A static table maps
 * each short code to a decoder that reads one value from a ByteBuffer and builds an object from
 * it. decodeItems walks the encoded entries and keeps only the lowest-priority item among those of
 * type 10. It holds back type 5 and 6 thresholds, then either wraps them into one group or appends
 * them.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class PacketRegistry {

	/**
	 * Shared table that the static initializer fills once; lookups by code happen in decodeItems.
	 */
	public static ChatBuffer codecs = new ChatBuffer();

	static {
		// Decoders keyed by condition code
		codecs.put((short) 1, new Decoder(ActionCondition::new, ByteBuffer::get));

		codecs.put((short) 2, new Decoder(OwnerFilter::new, ByteBuffer::get));

		codecs.put((short) 3, new Decoder(LevelAtLeastCondition::new, ByteBuffer::get));

		codecs.put((short) 4, new Decoder(AcceptanceRule::new, ByteBuffer::get));

		// Codes 5, 6, 17 and 18 carry the group index in their low byte
		for (Group t : Group.ALL) {
			if (!t.hidden) {
				codecs.put((short) (0x500 | t.index), new Decoder(code ->
					new ItemThresholdCondition((byte) 5, t, code), ByteBuffer::getShort));

				codecs.put((short) (0x600 | t.index), new Decoder(code ->
					new ItemThresholdCondition((byte) 6, t, code), ByteBuffer::getShort));

				codecs.put((short) (0x1100 | t.index), new Decoder(code ->
					new ItemThresholdCondition((byte) 17, t, code), ByteBuffer::getShort));

				codecs.put((short) (0x1200 | t.index), new Decoder(code ->
					new ItemThresholdCondition((byte) 18, t, code), ByteBuffer::getShort));
			}
		}

		codecs.put((short) 7, new Decoder(ByteMatchRule::new, ByteBuffer::get));

		codecs.put((short) 8, new Decoder(ConditionFilter::new, ByteBuffer::get));

		// Codes 9 and 10 read a four-byte int rather than a single byte.
		codecs.put((short) 9, new Decoder(weight -> new PriorityCondition(weight, (byte) 9), ByteBuffer::getInt));

		codecs.put((short) 10, new Decoder(weight -> new PriorityCondition(weight, (byte) 10), ByteBuffer::getInt));

		codecs.put((short) 11, new Decoder(EntityKindFilter::new, ByteBuffer::get));

		codecs.put((short) 12, new Decoder(b -> new TargetFilter(Flag.fromCode(b)), ByteBuffer::get));

		codecs.put((short) 13, new Decoder(InvertedCondition::new, ByteBuffer::get));

		codecs.put((short) 14, new Decoder(ByteValueCondition::new, ByteBuffer::get));

		// High and low 32 bits of the value
		codecs.put((short) 15, new Decoder(l -> new IntPairCondition((int)(l >> 32), (int)(long)l),
			ByteBuffer::getLong));

		codecs.put((short) 16, new Decoder(ShortValueCondition::new, ByteBuffer::getShort));

		codecs.put((short) 20, new Decoder(ShortCondition::new, ByteBuffer::getShort));

		codecs.put((short) 21, new Decoder(b -> new TypeFilterRule(), ByteBuffer::get));

		codecs.put((short) 22, new Decoder(b -> new Type22Encoder(), ByteBuffer::get));

		codecs.put((short) 32, new Decoder(ByteSizedCell::new, ByteBuffer::get));

		codecs.put((short) 33, new Decoder(ByteOptionCondition::new, ByteBuffer::get));

		// Code 0 reads a two-byte short.
		codecs.put((short) 0, new Decoder(SearchItem::new, ByteBuffer::getShort));
	}

	/**
	 * Layout: one count byte, then per entry a two-byte code followed by the value its decoder or
	 * special case reads. The given priority is used only for code 23.
	 */
	public static ArrayList<ActionEffect> decodeItems(byte[] data, int priority) {
		ByteBuffer buf = ByteBuffer.wrap(data);

		// The count is a signed byte, so any value above 127 reads as negative, and the ArrayList
		// constructor then throws IllegalArgumentException.
		byte count = buf.get();
		ArrayList result = new ArrayList(count);
		ArrayList satisfiedThresholds = new ArrayList(12);
		ActionEffect best = null;
		byte evaluatorType = -1;

		for (int i = 0; i < count; i++) {
			// The top bit is masked off, so 0x8001 and 0x0001 both decode as code 1.
			short code = (short)(buf.getShort() & 0x7FFF);

			if (code == 23) {
				// Uses the given priority instead of the encoded byte
				if (best == null || priority < best.getPriority()) {
					best = new PriorityCondition(priority, (byte) 10);
				}
				// Code 23 still consumes its one value byte, which is then ignored.
				buf.get();
			} else if (code == 19) {
				// Code 19 sets the evaluator for the threshold group, and a later 19 overrides an
				// earlier one; a read value of -1 counts as no evaluator.
				evaluatorType = buf.get();
			} else {
				Decoder codec = (Decoder) codecs.get(code);
				if (codec != null) {
					ActionEffect item = codec.decode(buf);
					// Type 10 items compete with each other and with code 23, and only the lowest
					// priority survives.
					if (item.type == 10) {
						if (best == null || best.getPriority() > item.getPriority()) {
							best = item;
						}
					} else if (item.type == 5 || item.type == 6) {
						satisfiedThresholds.add((ItemThresholdCondition) item);
					} else {
						result.add(item);
					}
				} else {
					// An unknown code aborts the decode, with the code as the message.
					throw new IllegalArgumentException(String.valueOf(code));
				}
			}
		}

		// The single surviving priority item goes after all plain items.
		if (best != null) {
			result.add(best);
		}

		if (evaluatorType != -1) {
			int groupEvaluators = 0;
			int weightEvaluators = 0;

			for (Iterator it = satisfiedThresholds.iterator(); it.hasNext(); ) {
				ActionEffect m = (ItemThresholdCondition) it.next();
				// XOR toggles a bit per sighting, so a group seen twice cancels out; weight bits
				// track only type 6 sightings.
				groupEvaluators ^= (1 << ((ItemThresholdCondition)m).source.index);
				if (m.type == 6) {
					weightEvaluators ^= (1 << ((ItemThresholdCondition)m).source.index);
				}
			}

			// Groups seen an odd number of times get a complementary threshold
			for (Group t : Group.ALL) {
				if (!t.hidden && (groupEvaluators & (1 << t.index)) != 0) {
					// Example: group 2 seen once as type 5 gets a type 6 threshold of 31 added;
					// seen once as type 6, it gets a type 5 threshold of 0 instead.
					if ((weightEvaluators & (1 << t.index)) == 0) {
						satisfiedThresholds.add(new ItemThresholdCondition((byte) 6, t, (short) 31));
					} else {
						satisfiedThresholds.add(new ItemThresholdCondition((byte) 5, t, (short) 0));
					}
				}
			}

			result.add(new ConditionGroup((ItemThresholdCondition[]) satisfiedThresholds.toArray(new ItemThresholdCondition[0]), evaluatorType));
		} else {
			// Without an evaluator the thresholds are appended one by one after the priority item.
			result.addAll(satisfiedThresholds);
		}

		return result;
	}
}
