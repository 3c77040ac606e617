/*
 * Decodes fixed-layout binary records from the inherited buffer into model objects such as items,
 * units, slot states, rewards and named blocks. Each read method consumes bytes in one fixed order
 * by advancing the buffer's position, so the buffer position is the only state the methods share,
 * and a caller must invoke them in the same order the record was written. Composite readers build
 * on the simpler ones: readRecordBundle uses readItem, readSlotMask and readUnit; readNamedBlock
 * uses readEntry, readUnit and readFlags; readVariant uses readAttribute. Several readers unpack
 * 16-bit slot words into a 10-bit value and a 6-bit tag, turning an all-ones field into -1.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * Every read method is final, so subclasses cannot alter these layouts; they rely on the inherited
 * buffer field and on readString and readVarInt from BinaryReader.
 */
public abstract class RecordDecoder extends BinaryReader {
   /**
    * Hands the buffer and offset to BinaryReader unchanged; every read below consumes from that
    * inherited buffer.
    */
   public RecordDecoder(ByteBuffer buffer, int offset) {
      super(buffer, offset);
   }

   /** A decoder that gets its buffer later. */
   public RecordDecoder() {
      this(null, 0);
   }

   /**
    * When compact is true the 8-byte timestamp is absent from the stream and the item gets 0, so
    * compact records are 8 bytes shorter; all other fields are read in the same order either way.
    */
   public final ItemData readItem(boolean compact) {
      int id = this.buffer.getInt();
      String name = this.readString();
      String description = this.readString();
      int ownerId = this.buffer.getInt();
      byte itemType = this.buffer.get();
      int amount = this.buffer.getInt();
      long timestamp = compact ? 0L : this.buffer.getLong();
      int price = this.buffer.getInt();
      // Reads whose results are dropped still advance the position; removing any of them would
      // shift every later field by its width.
      this.buffer.getInt();
      this.buffer.get();
      int level = this.buffer.getInt();
      int durability = this.buffer.getInt();
      short shape = this.buffer.getShort();
      int value = this.buffer.getInt();
      byte grade = this.buffer.get();
      this.buffer.get();
      byte rarity = this.buffer.get();
      this.buffer.getInt();
      this.buffer.get();
      this.buffer.get();
      this.buffer.get();
      this.buffer.get();
      this.buffer.get();
      this.buffer.get();
      this.buffer.get();
      this.buffer.get();
      short style = this.buffer.getShort();
      byte quality = this.buffer.get();
      int weight = this.buffer.getInt();
      byte slotType = this.buffer.get();
      byte bonus = this.buffer.get();
      byte charges = this.buffer.get();
      this.buffer.get();
      this.buffer.get();
      this.buffer.get();
      // Only the fields read so far go through the constructor; the values that follow are
      // assigned to the item afterwards.
      ItemData item = new ItemData(id, name, description, ownerId, itemType, amount, timestamp, price, level, durability, shape, value, grade, rarity, style, quality, weight, slotType, bonus, charges);
      byte stateCode = this.buffer.get();
      byte styleCode = this.buffer.get();
      byte levelCode = this.buffer.get();
      // The value is discarded, but it is a variable-length integer, so it has to be decoded
      // rather than skipped by a fixed byte count.
      this.readVarInt();
      short lowerBound = this.buffer.getShort();
      short upperBound = this.buffer.getShort();
      this.buffer.get();
      this.buffer.get();
      item.colorCode = stateCode;
      item.tier = styleCode;
      item.stage = levelCode;
      item.rate = lowerBound;
      item.layer = upperBound;
      short rangeStart = this.buffer.getShort();
      short rangeEnd = this.buffer.getShort();
      item.phase = rangeStart;
      item.slot = rangeEnd;
      Rarity kind = Rarity.fromCode(this.buffer.get());
      short kindValue = this.buffer.getShort();
      short kindLimit = this.buffer.getShort();
      item.kind = kind;
      item.lane = kindValue;
      item.tint = kindLimit;
      // The count is a signed byte, so the list holds at most 127 codes, and a count of 0 gives an
      // empty array with no further reads.
      byte typeCount = this.buffer.get();
      Flag[] types = new Flag[typeCount];

      for(int index = 0; index < typeCount; ++index) {
         types[index] = Flag.fromCode(this.buffer.get());
      }

      // The rules array is published while holding item.lock, the same monitor other code can
      // synchronize on when reading the rules.
      synchronized(item.lock) {
         item.rules = types;
      }

      return item;
   }

   /**
    * Reads one flag byte and a 16-bit presence mask, then one packed short for each slot in
    * EquipSlot.all whose id bit is set; slots without a bit consume no bytes and keep whatever
    * SlotState starts with. For example, a mask of 0x0005 makes the slots with ids 0 and 2 each
    * read one short.
    */
   public final SlotState readSlotMask() {
      SlotState state = new SlotState();
      state.flags = this.buffer.get();
      short mask = this.buffer.getShort();
      EquipSlot[] slots = EquipSlot.all;
      int length = slots.length;

      for(int index = 0; index < length; ++index) {
         EquipSlot slot = slots[index];
         // Shorts are consumed in the order of EquipSlot.all, not in bit order, so the writer must
         // emit them in that same order.
         if((mask & 1 << slot.id) != 0) {
            // low 10 bits hold the slot value, the upper 6 bits its tag; all ones means none
            short packed = this.buffer.getShort();
            short[] values = state.slots;
            byte slotId = slot.id;
            short value;
            // Example: packed 0x0C05 gives value 5 and tag 3, while packed 0xFFFF gives 1023 and
            // 63, which both become -1.
            if((value = (short)(packed & 1023)) == 1023) {
               value = -1;
            }

            values[slotId] = value;
            byte[] tags = state.tags;
            byte tag;
            // Masking with 0xFFFF drops the sign extension of the short; without it a packed -1
            // would shift to -1 instead of 63 and the tag test would miss it.
            if((tag = (byte)((packed & '\uffff') >> 10)) == 63) {
               tag = -1;
            }

            tags[slotId] = tag;
         }
      }

      return state;
   }

   /**
    * Fields come in fixed order, then a one-byte count of trailing strings; the count is a signed
    * byte, so at most 127 lines follow.
    */
   public final InfoBlock readInfoBlock() {
      int id = this.buffer.getInt();
      String name = this.readString();
      String title = this.readString();
      int ownerId = this.buffer.getInt();
      String description = this.readString();
      int created = this.buffer.getInt();
      short width = this.buffer.getShort();
      short height = this.buffer.getShort();
      short depth = this.buffer.getShort();
      short minLevel = this.buffer.getShort();
      short maxLevel = this.buffer.getShort();
      int flags = this.buffer.getInt();
      String[] lines = new String[this.buffer.get()];

      for(int index = 0; index < lines.length; ++index) {
         lines[index] = this.readString();
      }

      return new InfoBlock(id, name, title, ownerId, description, created, width, height, depth, minLevel, maxLevel, flags, lines);
   }

   /** An appearance, as an entry list's items (EntryListPacket) read it. */
   public final SlotInfo readStruct() {
      return this.readAppearance();
   }

   public final SlotInfo readAppearance() {
      String name = this.readString();
      // Java evaluates arguments left to right, so the byte is read before the int; reordering
      // these arguments would change the expected layout.
      SlotInfo info = new SlotInfo(this.buffer.get(), this.buffer.getInt(), name);
      info.flags = this.buffer.get();
      // each appearance slot packs its value in the low 10 bits and its tag in the upper 6 bits
      short hairPacked = this.buffer.getShort();
      byte hairIndex = EquipSlot.HAIR.sortOrder;
      short hairValue;
      if((hairValue = (short)(hairPacked & 1023)) == 1023) {
         hairValue = -1;
      }

      info.slots[hairIndex] = hairValue;
      byte hairTag;
      if((hairTag = (byte)((hairPacked & '\uffff') >> 10)) == 63) {
         hairTag = -1;
      }

      info.buffer[hairIndex] = hairTag;
      // The eyes, facial hair and hat words repeat the hair decoding, each into its own sortOrder
      // index of slots and buffer.
      short eyesPacked = this.buffer.getShort();
      byte eyesIndex = EquipSlot.EYES.sortOrder;
      short eyesValue;
      if((eyesValue = (short)(eyesPacked & 1023)) == 1023) {
         eyesValue = -1;
      }

      info.slots[eyesIndex] = eyesValue;
      byte eyesTag;
      if((eyesTag = (byte)((eyesPacked & '\uffff') >> 10)) == 63) {
         eyesTag = -1;
      }

      info.buffer[eyesIndex] = eyesTag;
      short facialHairPacked = this.buffer.getShort();
      byte facialHairIndex = EquipSlot.FACIAL_HAIR.sortOrder;
      short facialHairValue;
      if((facialHairValue = (short)(facialHairPacked & 1023)) == 1023) {
         facialHairValue = -1;
      }

      info.slots[facialHairIndex] = facialHairValue;
      byte facialHairTag;
      if((facialHairTag = (byte)((facialHairPacked & '\uffff') >> 10)) == 63) {
         facialHairTag = -1;
      }

      info.buffer[facialHairIndex] = facialHairTag;
      short hatPacked = this.buffer.getShort();
      byte hatIndex = EquipSlot.HAT.sortOrder;
      short hatValue;
      if((hatValue = (short)(hatPacked & 1023)) == 1023) {
         hatValue = -1;
      }

      info.slots[hatIndex] = hatValue;
      byte hatTag;
      if((hatTag = (byte)((hatPacked & '\uffff') >> 10)) == 63) {
         hatTag = -1;
      }

      info.buffer[hatIndex] = hatTag;
      return info;
   }

   /**
    * Flag bits choose optional fields: bit 0 adds an int that is discarded before start, bit 1 a
    * discarded byte after the actor, bit 2 the priority (else 0) and bit 3 the channel (else -1).
    * Example: flags 0x0C reads 12 bytes in all, namely flag, id, start, duration, actor, priority
    * and channel.
    */
   public final TimedEvent readEntry() {
      byte flags = this.buffer.get();
      int id = this.buffer.getInt();
      if((flags & 1) != 0) {
         this.buffer.getInt();
      }

      short start = this.buffer.getShort();
      short duration = this.buffer.getShort();
      Actor actor = Actor.fromCode(this.buffer.get());
      if((flags & 2) != 0) {
         this.buffer.get();
      }

      byte priority = (flags & 4) != 0?this.buffer.get():0;
      byte channel = (flags & 8) != 0?this.buffer.get():-1;
      return new TimedEvent(id, start, duration, actor, priority, channel);
   }

   public final RewardInfo readAttribute() {
      byte kind = this.buffer.get();
      byte type = this.buffer.get();
      byte group = 0;
      // the high bit of the type marks a following group byte
      if((type & 128) != 0) {
         // Example: a type byte of 0x89 has its high bit set, so the type becomes 9 and one group
         // byte is read.
         type &= 127;
         group = this.buffer.get();
      }

      // Types 5, 9, 10, 17, 18 and 28 carry a single payload or none; every other type carries a
      // varint count followed by that many shorts.
      if(type != 5 && type != 28 && type != 9 && type != 10 && type != 17 && type != 18) {
         short[] values = new short[this.readVarInt()];

         for(int index = 0; index < values.length; ++index) {
            values[index] = this.buffer.getShort();
         }

         RewardInfo listReward = new RewardInfo(kind, type, values);
         listReward.group = group;
         return listReward;
      } else if(type == 28) {
         RewardInfo emptyReward = new RewardInfo(kind, type);
         emptyReward.group = group;
         return emptyReward;
      } else {
         // Here the type is 5, 9, 10, 17 or 18: 9, 10 and 17 carry an int amount, while 5 and 18
         // carry a string.
         if(type != 9 && type != 10 && type != 17) {
            RewardInfo textReward = new RewardInfo(kind, type, this.readString());
            textReward.group = group;
            return textReward;
         } else {
            RewardInfo amountReward = new RewardInfo(kind, type, this.buffer.getInt());
            amountReward.group = group;
            return amountReward;
         }
      }
   }

   /**
    * The leading tag byte selects the layout: -1 yields null, 0 an id plus a varint-counted
    * attribute list, 1 a code plus a varint-counted short list, 2 a code, a short and a byte, and
    * 3 a code, a category, and two shorts.
    */
   public final Variant readVariant() {
      switch(this.buffer.get()) {
      case -1:
         return null;
      case 0: {
         int id = this.buffer.getInt();
         RewardInfo[] rewards = new RewardInfo[this.readVarInt()];

         for(int index = 0; index < rewards.length; ++index) {
            rewards[index] = this.readAttribute();
         }

         return new ItemSlotGroup(id, rewards);
      }
      case 1: {
         byte code = this.buffer.get();
         short[] values = new short[this.readVarInt()];

         for(int index = 0; index < values.length; ++index) {
            values[index] = this.buffer.getShort();
         }

         return new ShortArrayVariant(code, values);
      }
      case 2: {
         byte code = this.buffer.get();
         short value = this.buffer.getShort();
         // The short is read before the trailing byte because it is stored in a local first, even
         // though the constructor takes the byte before the value.
         return new ByteVariant(code, this.buffer.get(), value);
      }
      case 3: {
         byte code = this.buffer.get();
         ItemCategory category = ItemCategory.fromCode(this.buffer.get());
         short first = this.buffer.getShort();
         short second = this.buffer.getShort();
         return new ItemRecord(code, category, first, second);
      }
      default:
         // An unknown tag reads nothing more, so the next read starts right after the tag byte.
         return new ItemSlotGroup(0);
      }
   }

   /**
    * Consumes 27 fixed bytes plus the title string; finished and hidden are true only for a byte
    * of exactly 1, and the final byte is read and dropped.
    */
   public final Episode readSettings() {
      int id = this.buffer.getInt();
      byte season = this.buffer.get();
      byte number = this.buffer.get();
      String title = this.readString();
      short length = this.buffer.getShort();
      byte mode = this.buffer.get();
      BattleKind battleKind = BattleKind.fromCode(this.buffer.get());
      long startTime = this.buffer.getLong();
      byte state = this.buffer.get();
      int score = this.buffer.getInt();
      byte rank = this.buffer.get();
      boolean finished = this.buffer.get() == 1;
      boolean hidden = this.buffer.get() == 1;
      this.buffer.get();
      return new Episode(id, season, number, title, length, mode, battleKind, startTime, state, score, rank, finished, hidden);
   }

   /**
    * The third byte picks the layout: 1 means a value, four varint booleans, a mode and three
    * colour bytes, and any other value means a range layout of three ints, two shorts and a mode.
    * The index is not read from the stream; the caller's value is stamped onto the result.
    */
   public final Flags readFlags(int index) {
      byte first = this.buffer.get();
      byte second = this.buffer.get();
      if(this.buffer.get() == 1) {
         short value = this.buffer.getShort();
         // Only a varint of exactly 1 counts as true; 0, 2 and any other value read as false.
         boolean enabled = this.readVarInt() == 1;
         boolean visible = this.readVarInt() == 1;
         byte mode = this.buffer.get();
         boolean locked = this.readVarInt() == 1;
         boolean hidden = this.readVarInt() == 1;
         byte red = this.buffer.get();
         byte green = this.buffer.get();
         byte blue = this.buffer.get();
         Flags flags = new Flags(first, second, value, enabled, visible, mode, locked, hidden, red, green, blue);
         flags.index = index;
         return flags;
      } else {
         int start = this.buffer.getInt();
         int end = this.buffer.getInt();
         int amount = this.buffer.getInt();
         short low = this.buffer.getShort();
         short high = this.buffer.getShort();
         byte mode = (byte)(this.buffer.get() & 255);
         Flags flags = new Flags(first, second, start, end, amount, low, high, mode);
         flags.index = index;
         return flags;
      }
   }

   /**
    * A count of zero or below, including any byte of 0x80 and above, returns an empty array after
    * reading only the count. Each entry is 11 bytes: an id, four shorts, a condition code and a
    * key code, with negative codes mapped to null.
    */
   public final SortableTarget[] readGroups() {
      byte count;
      if((count = this.buffer.get()) > 0) {
         HashMap<Key, SortableTarget> groups = new HashMap<>();

         for(int index = 0; index < count; ++index) {
            byte id = this.buffer.get();
            short minLevel = this.buffer.getShort();
            short maxLevel = this.buffer.getShort();
            short minValue = this.buffer.getShort();
            short maxValue = this.buffer.getShort();
            byte conditionCode;
            ConditionKind condition;
            if((conditionCode = this.buffer.get()) < 0) {
               condition = null;
            } else {
               condition = ConditionKind.fromCode(conditionCode);
            }

            byte keyCode;
            Key key;
            if((keyCode = this.buffer.get()) < 0) {
               key = null;
            } else {
               key = Key.fromCode(keyCode);
            }

            SortableTarget group;
            // Entries are grouped by key; HashMap accepts a null key, so all keyless entries share
            // one group. Example: keys A, A and null give two groups.
            if((group = groups.get(key)) == null) {
               group = new SortableTarget(key);
               groups.put(key, group);
            }

            Member filter = new Member(id, minLevel, maxLevel, minValue, maxValue, condition, key);
            // An entry equal to one already in its group is consumed from the stream but not added
            // again.
            if(!group.items.contains(filter)) {
               group.items.add(filter);
            }
         }

         // HashMap iteration order is unspecified, so the groups are sorted by SortableTarget's
         // natural ordering to give a stable result.
         SortableTarget[] sorted = groups.values().toArray(new SortableTarget[0]);
         Arrays.sort(sorted);
         return sorted;
      } else {
         return new SortableTarget[0];
      }
   }

   /**
    * Reads a compact item, a base slot state, and then a second presence mask whose shorts
    * overwrite only the flagged slots of a state built from the base. An optional id holder and a
    * varint-counted list of units follow.
    */
   public final PendingRequest readRecordBundle() {
      ItemData item = this.readItem(true);
      SlotState base = this.readSlotMask();
      SlotState state = new SlotState(base);
      short mask = this.buffer.getShort();
      EquipSlot[] slots = EquipSlot.all;
      int length = slots.length;

      // Same packed-slot decoding as readSlotMask, applied to the new state so the base remains as
      // read.
      for(int index = 0; index < length; ++index) {
         EquipSlot slot = slots[index];
         if((mask & 1 << slot.id) != 0) {
            // low 10 bits hold the slot value, the upper 6 bits its tag; all ones means none
            short packed = this.buffer.getShort();
            short[] values = state.slots;
            byte slotId = slot.id;
            short value;
            if((value = (short)(packed & 1023)) == 1023) {
               value = -1;
            }

            values[slotId] = value;
            byte[] tags = state.tags;
            byte tag;
            if((tag = (byte)((packed & '\uffff') >> 10)) == 63) {
               tag = -1;
            }

            tags[slotId] = tag;
         }
      }

      PendingRequest request = new PendingRequest(item, state);
      IdHolder holder;
      // A varint of exactly 1 marks a present holder; the code byte and the following string are
      // consumed only to reach the int the holder keeps.
      if(this.readVarInt() == 1) {
         byte code = this.buffer.get();
         Table table = (Table)Table.DATA.get(code);
         this.readString();
         holder = new IdHolder(this.buffer.getInt());
      } else {
         holder = null;
      }

      request.idHolder = holder;
      // A count of zero leaves an empty list rather than null.
      int count = this.readVarInt();
      ArrayList<Creature> units = new ArrayList<>();

      for(int index = 0; index < count; ++index) {
         units.add(this.readUnit());
      }

      request.units = units;
      return request;
   }

   /**
    * All fields are read into locals first, in stream order, and assigned afterwards, so the
    * assignment order can change freely but the read order cannot. Three reads are discarded only
    * to keep later fields aligned.
    */
   public final Creature readUnit() {
      Creature creature = new Creature(this.buffer.getInt());
      Race form = Race.fromCode(this.buffer.get());
      int maxHp = this.buffer.getInt();
      this.buffer.getInt();
      ConstantsKeys heldItem = ConstantsKeys.fromCode(this.buffer.get());
      short attack = this.buffer.getShort();
      short speed = this.buffer.getShort();
      int experience = this.buffer.getInt();
      int happiness = this.buffer.getInt();
      String displayNameKey = this.readString();
      String nickname = this.readString();
      this.buffer.get();
      byte hpEv = this.buffer.get();
      byte statusFlags = this.buffer.get();
      short friendship = this.buffer.getShort();
      short baseSpeed = this.buffer.getShort();
      int weight = this.buffer.getInt();
      byte ivPacked = this.buffer.get();
      short height = this.buffer.getShort();
      short firstMove = this.buffer.getShort();
      short secondMove = this.buffer.getShort();
      short thirdMove = this.buffer.getShort();
      short fourthMove = this.buffer.getShort();
      byte firstMoveUsed = this.buffer.get();
      byte secondMoveUsed = this.buffer.get();
      byte thirdMoveUsed = this.buffer.get();
      byte fourthMoveUsed = this.buffer.get();
      short firstPpBonus = this.buffer.getShort();
      short secondPpBonus = this.buffer.getShort();
      short thirdPpBonus = this.buffer.getShort();
      short fourthPpBonus = this.buffer.getShort();
      // Masking with 255 keeps these six bytes in 0 to 255 instead of letting values of 0x80 and
      // above turn negative.
      short evHp = (short)(this.buffer.get() & 255);
      short evAttack = (short)(this.buffer.get() & 255);
      short evDefense = (short)(this.buffer.get() & 255);
      short evSpecialAttack = (short)(this.buffer.get() & 255);
      short evSpecialDefense = (short)(this.buffer.get() & 255);
      short evSpeed = (short)(this.buffer.get() & 255);
      byte metLevel = this.buffer.get();
      byte metLocation = this.buffer.get();
      byte originGame = this.buffer.get();
      byte ballType = this.buffer.get();
      byte pokerus = this.buffer.get();
      this.buffer.get();
      byte eggCycles = this.buffer.get();
      byte trainingFlags = this.buffer.get();
      byte ribbonFlags = this.buffer.get();
      byte hyperTraining = this.buffer.get();
      byte shadowId = this.buffer.get();
      int ivBits = this.buffer.getInt();
      byte extraFlags = this.buffer.get();
      long ribbons = this.buffer.getLong();
      byte flagBits = this.buffer.get();
      int createdTime = this.buffer.getInt();
      short abilityFlags = this.buffer.getShort();
      byte itemCode = this.buffer.get();
      byte shinyCode = this.buffer.get();
      creature.form = form;
      creature.maxHp = maxHp;
      creature.heldItem = heldItem;
      creature.attack = attack;
      creature.speed = speed;
      creature.experience = experience;
      creature.happiness = happiness;
      creature.displayNameKey = displayNameKey;
      creature.nickname = nickname;
      creature.hpEv = hpEv;
      creature.statusFlags = statusFlags;
      creature.friendship = friendship;
      creature.baseSpeed = baseSpeed;
      creature.weight = weight;
      creature.ivPacked = ivPacked;
      creature.height = height;
      creature.moves[0] = firstMove;
      creature.moves[1] = secondMove;
      creature.moves[2] = thirdMove;
      creature.moves[3] = fourthMove;
      creature.moveUsed[0] = firstMoveUsed;
      creature.moveUsed[1] = secondMoveUsed;
      creature.moveUsed[2] = thirdMoveUsed;
      creature.moveUsed[3] = fourthMoveUsed;
      creature.ppBonus[0] = firstPpBonus;
      creature.ppBonus[1] = secondPpBonus;
      creature.ppBonus[2] = thirdPpBonus;
      creature.ppBonus[3] = fourthPpBonus;
      creature.evs[0] = evHp;
      creature.evs[1] = evAttack;
      creature.evs[2] = evDefense;
      creature.evs[3] = evSpecialAttack;
      creature.evs[4] = evSpecialDefense;
      creature.evs[5] = evSpeed;
      creature.ivHp = metLevel;
      creature.ivAtk = metLocation;
      creature.ivDef = originGame;
      creature.ivSpeed = ballType;
      creature.typeIndex = pokerus;
      creature.contestCool = eggCycles;
      creature.contestBeauty = trainingFlags;
      creature.contestCute = ribbonFlags;
      creature.contestSmart = hyperTraining;
      creature.contestTough = shadowId;
      creature.ivBits = ivBits;
      creature.ribbons = ribbons;
      creature.flagBits = flagBits;
      creature.createdTime = createdTime;
      creature.abilityFlags = abilityFlags;
      // A flag value of 2 becomes 0 unless isFlagTwo reports true or the held item kind has
      // alwaysDirty set; every other value is stored as read. The check runs after the assignments
      // above.
      if(extraFlags == 2 && !creature.isFlagTwo() && !heldItem.alwaysDirty) {
         creature.evIndex = 0;
      } else {
         creature.evIndex = extraFlags;
      }

      // A negative code means no item.
      if(itemCode < 0) {
         creature.item = null;
      } else {
         creature.item = RangeKind.fromCode(itemCode);
      }

      creature.shinyState = Flag.fromCode(shinyCode);
      // the nature is derived from the experience value read as unsigned
      creature.nature = RouteKind.fromCode((byte)((int)((creature.experience & 0xffffffffL) % 25L)));
      // Same signed-byte-counted code list as at the end of readItem, at most 127 entries.
      byte typeCount = this.buffer.get();
      Flag[] types = new Flag[typeCount];

      for(int index = 0; index < typeCount; ++index) {
         types[index] = Flag.fromCode(this.buffer.get());
      }

      creature.types = types;
      return creature;
   }

   /**
    * withAlias decides whether the single string after layoutId is stored as name or as alias, the
    * other staying empty. withEntries adds a note string and the entry list; when false, entries
    * is never assigned here.
    */
   public final NamedBlock readNamedBlock(boolean withAlias, boolean withEntries) {
      int id = this.buffer.getInt();
      int ownerId = this.buffer.getInt();
      int layoutId = this.buffer.getInt();
      String name = withAlias?"":this.readString();
      String alias = withAlias?this.readString():"";
      int created = this.buffer.getInt();
      String title = this.readString();
      String note = withEntries?this.readString():"";
      byte status = this.buffer.get();
      this.buffer.get();
      NamedBlock block = new NamedBlock(id, ownerId, layoutId, name, alias, created, title, note, status);
      if(withEntries) {
         int count = this.readVarInt();
         HashMap entries = new HashMap();

         for(int index = 0; index < count; ++index) {
            int blockLayoutId = block.layoutId;
            byte slot = this.buffer.get();
            boolean active = this.buffer.get() == 1;
            byte type = this.buffer.get();
            int entryId = this.buffer.getInt();
            this.buffer.get();
            // Arguments are evaluated left to right, so the int and then the short are read after
            // the discarded byte.
            BlockEntry entry = new BlockEntry(blockLayoutId, slot, active, type, entryId, this.buffer.getInt(), this.buffer.getShort());
            // Type 0 may carry an event, type 1 a unit followed by six stat shorts, type 3 flags,
            // and type 4 an action descriptor; each is present only when a varint of exactly 1
            // precedes it.
            if(type == 0) {
               if(this.readVarInt() == 1) {
                  entry.entry = this.readEntry();
               }
            } else if(type == 1) {
               if(this.readVarInt() == 1) {
                  entry.creature = this.readUnit();

                  for(byte statIndex = 0; statIndex < 6; ++statIndex) {
                     short stat = this.buffer.getShort();
                     entry.stats[statIndex] = stat;
                  }
               }
            } else if(type == 3) {
               if(this.readVarInt() == 1) {
                  // The flag payload is accepted only when the entry's typeCode is 3; otherwise
                  // decoding stops with UnsupportedOperationException.
                  if(entry.typeCode != 3) {
                     throw new UnsupportedOperationException();
                  }

                  entry.flags = this.readFlags(entry.index);
               }
            } else if(type == 4 && this.readVarInt() == 1) {
               this.buffer.getInt();
               byte kind;
               // Kind 1 reads a short, four bytes and two boolean bytes, kind 2 reads a single
               // short, and any other kind throws.
               if((kind = this.buffer.get()) == 1) {
                  entry.descriptor = new ActionDescriptor(kind, this.buffer.getShort(), this.buffer.get(), this.buffer.get(), this.buffer.get(), this.buffer.get() == 1, this.buffer.get() == 1);
               } else {
                  if(kind != 2) {
                     throw new RuntimeException("");
                  }

                  entry.descriptor = new ActionDescriptor(kind, this.buffer.getShort());
               }
            }

            // Entries sharing a key replace earlier ones, so the last one read wins.
            entries.put(entry.key, entry);
         }

         // The map is wrapped unmodifiable, so callers cannot add or remove entries through
         // block.entries.
         block.entries = Collections.unmodifiableMap(entries);
      }

      return block;
   }

   /**
    * After one dropped byte, reads two strings, a short and a byte in argument order, since Java
    * evaluates arguments left to right.
    */
   public final EndpointRecord readHeaderPair() {
      this.buffer.get();
      return new EndpointRecord(this.readString(), this.readString(), this.buffer.getShort(), this.buffer.get());
   }
}
