/*
 * Decodes one game instruction at a time from a shared byte buffer into a FlaggedEntity subclass
 * chosen by a signed opcode byte. Every record starts with the opcode and a flags byte, and the
 * flag bits with values 1 and 2 each announce a four-byte int that comes before the
 * opcode-specific body. Each opcode has a fixed body layout, though some use length prefixes, bit
 * masks or mode bytes to decide which further fields exist. Every read advances the buffer's
 * position, so callers call readInstruction repeatedly to walk a stream. Unknown opcodes are
 * logged and yield null; for known ones the optional ints are copied onto the result after the
 * body is parsed.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract subclass of NetworkTask that supplies the decoding routine; the position of the
 * inherited buffer is the only parse state carried from one call to the next.
 */
public abstract class InstructionParser extends NetworkTask {
    /**
     * Used by the default branch of readInstruction to log opcodes it does not recognise.
     */
    public static final Logger logger = LoggerFactory.getLogger(InstructionParser.class);

    /**
     * Passes the connection and the buffer to NetworkTask in the reverse of this constructor's
     * parameter order; every read below goes through the inherited buffer field.
     */
    public InstructionParser(ByteBuffer readBuffer, CompressedConnection connection) {
        super(connection, readBuffer);
    }

    /**
     * Checks a count taken from the wire before it sizes an array. A negative count, or one that
     * needs more bytes than remain at elementSize bytes each, throws BufferUnderflowException
     * before anything is allocated. For example, with 10 bytes remaining and elementSize 2, the
     * largest accepted count is 5 and 6 fails. Integer division rounds down, so a trailing odd
     * byte never counts toward a two-byte element.
     */
    private int checkedCount(int count, int elementSize) {
        if (count < 0 || count > buffer.remaining() / elementSize) {
            throw new BufferUnderflowException();
        }
        return count;
    }

    /**
     * Reads exactly one record from the buffer's current position and leaves the position just
     * past it. A short buffer raises BufferUnderflowException from a relative get partway through
     * a record, and nothing rewinds, so the position stays wherever the failing read stopped.
     * Returns null for an unrecognised opcode or for a branch that builds no object.
     */
    public final FlaggedEntity readInstruction() {
        byte rawOp = buffer.get();
        byte originalFlags = buffer.get();
        // Both stay 0 unless their flag bit is set, and they are copied to the result only when it
        // is.
        int tickCount = 0;
        int pendingValue = 0;
        FlaggedEntity instruction = null;

        // Bits 1 and 2 of the flags byte mark optional int fields that follow it.
        int tickFlags = originalFlags | 1;
        // OR-ing a bit in and comparing tests whether that bit was already set. Flags 3 gives 3 |
        // 1 == 3, so the tick int is read; flags 2 gives 3 != 2, so it is skipped. The byte is
        // sign-extended to int on both sides, so a negative flags byte still compares correctly.
        if (tickFlags == originalFlags) {
            tickCount = buffer.getInt();
        }

        // When both optional ints are present, the tick int comes first on the wire, so these two
        // checks must stay in this order.
        int pendingFlags = originalFlags | 2;
        if (pendingFlags == originalFlags) {
            pendingValue = buffer.getInt();
        }

        // Each case reads its body fields in wire order. Java evaluates constructor arguments left
        // to right, so an inline read's place in the call is its place in the stream.
        switch (rawOp) {
            case -30 -> {
                byte first = buffer.get();
                byte second = buffer.get();
                byte third = buffer.get();
                byte fourth = buffer.get();
                short amount = buffer.getShort();
                // A short between the amount and the enabled byte is consumed and discarded.
                buffer.getShort();
                // Only the byte value 1 counts as enabled; any other value, such as 2 or -1, reads
                // as false, and the same rule holds for every == 1 test below.
                boolean enabled = buffer.get() == 1;
                instruction = new TimedStatEffect(first, second, third, fourth, amount, enabled);
            }
            case -29 -> {
                instruction = new ItemUseAction(buffer.get(), buffer.get(), buffer.get(), buffer.get() == 1);
            }
            case -28 -> {
                instruction = new IdleEffect();
            }
            // These four opcodes share one body: a target op byte, a count byte, then count pairs
            // of an int id and a short value (six bytes per pair). They differ only in which class
            // is built.
            case -27, -25, -24, -23 -> {
                byte targetOp = buffer.get();
                byte length = buffer.get();
                // The count byte sizes both arrays, so ids and values stay index-aligned:
                // targetValues[i] belongs to targetIds[i].
                int[] targetIds = new int[length];
                short[] targetValues = new short[length];
                for (int index = 0; index < length; index++) {
                    targetIds[index] = buffer.getInt();
                    targetValues[index] = buffer.getShort();
                }
                // Only the class is chosen here, because the body has already been read the same
                // way for all four opcodes.
                instruction = switch (rawOp) {
                    case -27 -> new IdRangeEffect(targetOp, targetIds, targetValues);
                    case -25 -> new EffectRule(targetOp, targetIds, targetValues);
                    case -24 -> new IdRangeTrigger(targetOp, targetIds, targetValues);
                    case -23 -> new SelectionAction(targetOp, targetIds, targetValues);
                    default -> null;
                };
            }
            case -26 -> {
                instruction = new ApplyEffectAction(buffer.getShort());
            }
            case -22 -> {
                // The string comes first, then an int; readString consumes its own encoding from
                // the same buffer before getInt runs.
                instruction = new OtherSessionWarning(readString(), buffer.getInt());
            }
            case -21 -> {
                // Group.unpackBytes expands a four-byte int into the byte array this effect
                // carries.
                instruction = new RawDataEffect(Group.unpackBytes(buffer.getInt()));
            }
            case -20 -> {
                // One body byte is skipped, since SendChatAction takes no fields.
                buffer.get();
                instruction = new SendChatAction();
            }
            case -19 -> {
                instruction = new MessageSender(buffer.get());
            }
            case -18 -> {
                instruction = new TripleByteEffect(buffer.get(), buffer.get(), buffer.get());
            }
            case -17 -> {
                // Type 33 uses an extended layout: a target byte, an int value, then a group mask
                // byte. Every other type reads only a target byte and an int.
                byte type = buffer.get();
                if (type == 33) {
                    byte targets = buffer.get();
                    int value = buffer.getInt();
                    byte groupMask = buffer.get();
                    Group[] groups;
                    // A zero mask yields the shared Group.EMPTY array rather than a newly built
                    // empty one.
                    if (groupMask == 0) {
                        groups = Group.EMPTY;
                    } else {
                        Group defaultGroup = Group.HP;
                        ArrayList result = new ArrayList();

                        // A group is kept when the bit at its index is set in the mask, and groups
                        // keep their Group.ALL order; for example, mask 5 selects the groups with
                        // index 0 and 2. The mask is sign-extended before the test, so when its
                        // top bit is set, every index from 7 up to 31 also matches.
                        for (Group group : Group.ALL) {
                            if ((groupMask & 1 << group.index) != 0) {
                                result.add(group);
                            }
                        }
                        groups = (Group[]) result.toArray(new Group[0]);
                    }
                    instruction = new EffectAction(type, targets, value, groups);
                } else {
                    instruction = new EffectAction(type, buffer.get(), buffer.getInt());
                }
            }
            case -16 -> {
                instruction = new ItemMessage(buffer.get(), buffer.get() == 1);
            }
            case -15 -> {
                instruction = new ModeSetAction(buffer.getShort());
            }
            case -14 -> {
                // The body is a count byte and that many group codes, then a mode byte, then a
                // second count byte and that many raw payload bytes.
                Group[] groups = new Group[buffer.get()];
                for (int index = 0; index < groups.length; index++) {
                    groups[index] = Group.fromCode(buffer.get());
                }

                byte mode = buffer.get();
                byte[] payload = new byte[buffer.get()];
                for (int index = 0; index < payload.length; index++) {
                    payload[index] = buffer.get();
                }
                instruction = new GroupDataEffect(groups, mode, payload);
            }
            case -13 -> {
                instruction = new KickPlayer(buffer.getShort());
            }
            case -12 -> {
                instruction = new DelayEffect(buffer.getShort());
            }
            case -11 -> {
                instruction = new MessageFormatter(buffer.getShort());
            }
            case -10 -> {
                instruction = new CountEffect(buffer.get());
            }
            case -9 -> {
                instruction = new ByteValueEffect(buffer.get());
            }
            case -8 -> {
                instruction = new ErrorMessageAction(buffer.get());
            }
            case -7 -> {
                instruction = new ShowWarningCommand();
            }
            case -6 -> {
                // ConditionKind.fromCode maps the code byte before the short that follows it is
                // read.
                instruction = new ConditionEffect(ConditionKind.fromCode(buffer.get()), buffer.getShort());
            }
            case -5 -> {
                instruction = new ResponseCommand(buffer.get());
            }
            case -4 -> {
                instruction = new ItemUseEffect(buffer.get());
            }
            case -3 -> {
                instruction = new MessageNotifier2(buffer.get());
            }
            case -2 -> {
                instruction = new RateEffect(buffer.getShort());
            }
            case -1 -> {
                instruction = new PriorityEffect(buffer.getShort());
            }
            case 0 -> {
                instruction = new ShortValueEffect(buffer.getShort());
            }
            case 1 -> {
                byte rawGroup = buffer.get();
                // The high bit of the group byte is an inverted enable flag and the low seven bits
                // are the group code. Byte 0x85 gives enabled false and code 5; byte 0x05 gives
                // enabled true and code 5.
                boolean enabled = (rawGroup & 128) == 0;
                rawGroup = (byte) (rawGroup & 127);
                instruction = new UnitMoveAction(Group.fromCode(rawGroup), buffer.get(), buffer.get(), enabled);
            }
            case 2 -> {
                byte mode = buffer.get();
                byte first = buffer.get();
                short second = 0;
                int third = 0;

                // Mode 1 adds a short and mode 3 adds an int. Any other mode has only the first
                // byte, and the fields it lacks are passed as 0.
                if (mode == 1) {
                    second = buffer.getShort();
                }

                if (mode == 3) {
                    third = buffer.getInt();
                }
                instruction = new ScriptedPacket(mode, first, second, third);
            }
            case 3 -> {
                instruction = new MessagePacketHandler(buffer.getShort());
            }
            case 4 -> {
                instruction = MessageOnlyAction.INSTANCE;
            }
            case 5 -> {
                // The value from readVarInt is compared with 1, and any other value gives false.
                instruction = new ToggleEffect(readVarInt() == 1);
            }
            case 6 -> {
                instruction = new MessageHandler4(buffer.getShort());
            }
            case 7 -> {
                instruction = new ToggleFlagEffect(readVarInt() == 1);
            }
            case 8 -> {
                instruction = new ToggleEffect2(readVarInt() == 1);
            }
            case 10 -> {
                instruction = new ChoiceMessageAction(buffer.get());
            }
            case 11 -> {
                instruction = new KindEffect(buffer.get());
            }
            case 12 -> {
                Rarity kind = Rarity.fromCode(buffer.get());
                // The byte after the rarity code is consumed and dropped.
                buffer.get();
                instruction = new KindedEffect(kind);
            }
            case 13 -> {
                instruction = new KindRangeEffect(Rarity.fromCode(buffer.get()), buffer.getShort());
            }
            case 14 -> {
                // The wire order is short, target code byte, short, and the arguments follow that
                // order.
                instruction = new TargetedRangeEffect(buffer.getShort(), ActionTarget.fromCode(buffer.get()), buffer.getShort());
            }
            case 15 -> {
                instruction = new FlagToggleEffect(buffer.get() == 1);
            }
            case 16 -> {
                instruction = new PlayEffect(buffer.get());
            }
            case 18 -> {
                instruction = new MessageAction3(buffer.get(), buffer.getShort());
            }
            case 19 -> {
                instruction = new DurationEffect(buffer.getShort());
            }
            case 20 -> {
                instruction = new MessageEffect2();
            }
            case 21 -> {
                instruction = new FlagMessageAction(buffer.get());
            }
            case 22 -> {
                instruction = new MessageNotice(buffer.get());
            }
            case 23 -> {
                byte targetKind = buffer.get();
                short vectorValue = buffer.getShort();
                boolean horizontal = buffer.get() == 1;
                // The wire order is kind, value, direction byte, but the constructor takes value,
                // direction, kind.
                instruction = new TeleportEffect(vectorValue, horizontal, targetKind);
            }
            case 24 -> {
                byte type = buffer.get();
                short firstValue = buffer.getShort();
                short secondValue = 0;

                // Only type 1 carries a second short; for other types it stays 0.
                if (type == 1) {
                    secondValue = buffer.getShort();
                }
                instruction = new ServerMessageHandler(type, firstValue, secondValue);
            }
            case 25 -> {
                instruction = new ItemUseAction3(buffer.get(), buffer.get());
            }
            case 26 -> {
                instruction = new MessageAction(buffer.getShort());
            }
            case 27 -> {
                instruction = new ModeCommand(buffer.get());
            }
            case 28 -> {
                instruction = new TextMessageStep(buffer.get(), buffer.get(), buffer.get() == 1);
            }
            case 29 -> {
                instruction = new MessageHandler2(RangeKind.fromCode(buffer.get()));
            }
            case 30 -> {
                short intensity = buffer.getShort();
                // On the wire the short intensity comes before the byte, so it is read into a
                // local first and passed second.
                instruction = new PositionEffect(buffer.get(), intensity);
            }
            case 31 -> {
                short amount = buffer.getShort();
                byte effectKind = buffer.get();
                // Exactly four short target ids follow, with no count prefix.
                short[] targetIds = new short[4];
                for (int index = 0; index < targetIds.length; index++) {
                    targetIds[index] = buffer.getShort();
                }
                short range = buffer.getShort();
                byte flags = buffer.get();
                // The count byte is passed on as read, and sourceIds always comes from unpacking
                // the next int, whatever sourceCount says.
                byte sourceCount = buffer.get();
                byte[] sourceIds = Group.unpackBytes(buffer.getInt());
                RangeKind group = RangeKind.fromCode(buffer.get());
                RangeKind value = RangeKind.fromCode(buffer.get());
                instruction = new ComplexEffect(amount, effectKind, targetIds, range, flags, sourceCount, sourceIds, group, value);
            }
            case 32 -> {
                instruction = new MessageCommand(buffer.get());
            }
            case 33 -> {
                instruction = new MessageAction4(buffer.getShort());
            }
            case 34 -> {
                instruction = new ChatNoticeSender();
            }
            case 35 -> {
                instruction = new ModeToggleEffect(readVarInt() == 1);
            }
            case 36 -> {
                instruction = new LocalizedMessage2(buffer.getShort());
            }
            case 37 -> {
                instruction = new ResetStateEffect();
            }
            case 38 -> {
                instruction = new ClearStateEffect();
            }
            case 39 -> {
                instruction = new ShowMessageAction(buffer.getShort());
            }
            case 40 -> {
                instruction = new EmptyEffect();
            }
            case 41 -> {
                short marker = buffer.getShort();
                // Only marker 273 announces an extra int before the trailing short. For any other
                // marker, value is 0 and just the short follows.
                int value = marker == 273 ? buffer.getInt() : 0;
                instruction = new MessageHandler3(value, marker, buffer.getShort());
            }
            case 42 -> {
                instruction = new RecoverEffect(buffer.getShort());
            }
            case 43 -> {
                short first = buffer.getShort();
                // The leading short is saved so the byte after it can be the constructor's first
                // argument; the wire order is short, byte, short, short, short.
                instruction = new StatChangeEffect(buffer.get(), first, buffer.getShort(), buffer.getShort(), buffer.getShort());
            }
            case 44 -> {
                instruction = new ModeEffect(buffer.get());
            }
            case 45 -> {
                instruction = new CooldownEffect(buffer.get());
            }
            case 46 -> {
                instruction = new ExtraEffect(buffer.get(), buffer.getShort());
            }
            case 47 -> {
                instruction = new HealEffect(buffer.getShort());
            }
            case 48 -> {
                instruction = new MessageKindHandler(buffer.get());
            }
            case 49 -> {
                instruction = new PlayerNameMessage(buffer.getShort());
            }
            case 50 -> {
                instruction = new MessageNotifier(buffer.get(), buffer.getShort());
            }
            case 51 -> {
                byte mask = buffer.get();
                short value = buffer.getShort();
                int errorCode = buffer.getInt();
                int originalValue = 0;
                short thirdValue = 0;
                short fourthValue = 0;
                // Mask bits choose optional trailing fields in this fixed order: bit value 1 adds
                // an int, bit value 2 or 8 adds one shared short, and bit value 4 adds a second
                // short. Mask 6 gives byte, short, int, short, short. Mask 10 reads the shared
                // short only once, even though two bits ask for it.
                if ((mask & 1) != 0) {
                    originalValue = buffer.getInt();
                }
                if ((mask & 2) != 0 || (mask & 8) != 0) {
                    thirdValue = buffer.getShort();
                }
                if ((mask & 4) != 0) {
                    fourthValue = buffer.getShort();
                }
                instruction = new NotifyEvent(mask, value, errorCode, originalValue, thirdValue, fourthValue);
            }
            case 52 -> {
                instruction = new StatusMessageHandler(buffer.getShort());
            }
            case 53 -> {
                instruction = new CardNameMessage(buffer.getShort());
            }
            case 54 -> {
                instruction = new ErrorMessageSender(buffer.getShort(), buffer.getShort());
            }
            case 55 -> {
                instruction = new MessageAction5(buffer.getShort(), buffer.getShort());
            }
            case 56 -> {
                short targetValue = buffer.getShort();
                Group group = Group.fromCode(buffer.get());
                byte duration = buffer.get();
                byte extra = buffer.get();
                instruction = new SkillDurationMessage(targetValue, group, duration, extra);
            }
            case 57 -> {
                instruction = new BoostEffect(buffer.getShort());
            }
            case 58 -> {
                instruction = new MessageActionPacket(buffer.get());
            }
            case 59 -> {
                instruction = new NoticeEffect(buffer.get());
            }
            case 60 -> {
                // A count byte, then that many shorts.
                short[] values = new short[buffer.get()];
                for (int index = 0; index < values.length; index++) {
                    values[index] = buffer.getShort();
                }
                instruction = new ShortListEffect(values);
            }
            case 61 -> {
                byte mode = buffer.get();
                // Only mode 1 carries a short; other modes pass 0.
                short value = mode == 1 ? buffer.getShort() : 0;
                instruction = new OptionalShortEffect(mode, value);
            }
            case 62 -> {
                instruction = new SkillMessageHandler(RangeKind.fromCode(buffer.get()), RangeKind.fromCode(buffer.get()), buffer.getShort());
            }
            case 63 -> {
                instruction = new NoopEffect();
            }
            case 64 -> {
                instruction = new SlowEffect(buffer.getShort());
            }
            case 65 -> {
                instruction = new PlayerSwapAction(buffer.getShort(), buffer.getShort());
            }
            case 66 -> {
                instruction = new FreezeEffect(buffer.getShort());
            }
            case 67 -> {
                instruction = new StopEffect();
            }
            case 68 -> {
                instruction = new PlayerSwapEvent(buffer.getShort(), buffer.getShort());
            }
            case 69 -> {
                byte mode = buffer.get();
                short value = buffer.getShort();
                byte extra = buffer.get();
                // The wire order is mode, value, extra, but the constructor takes mode, extra,
                // value.
                instruction = new ByteShortEffect(mode, extra, value);
            }
            case 70 -> {
                instruction = new SetHeldItemAction(buffer.getShort());
            }
            case 71 -> {
                instruction = new PowerEffect(buffer.getShort());
            }
            case 72 -> {
                instruction = new ReviveEffect();
            }
            case 73 -> {
                instruction = new SpawnEffect(buffer.getShort());
            }
            case 74 -> {
                instruction = new ConditionalEffect(ConditionKind.fromCode(buffer.get()));
            }
            case 75 -> {
                instruction = new SpriteState(buffer.getShort(), buffer.getShort());
            }
            case 76 -> {
                byte flags = buffer.get();
                byte mode = buffer.get();
                // Mode 0 carries two shorts, and any other mode carries a single int; both take
                // the same four bytes.
                if (mode == 0) {
                    instruction = new TimedInstruction(flags, mode, buffer.getShort(), buffer.getShort());
                } else {
                    instruction = new TimedInstruction(flags, mode, buffer.getInt());
                }
            }
            case 77 -> {
                instruction = new MessageAction6(buffer.get());
            }
            case 78 -> {
                instruction = new PassiveEffect(buffer.get());
            }
            case 79 -> {
                instruction = new MessageHandler(buffer.get());
            }
            case 80 -> {
                instruction = new SwapEffect(buffer.get());
            }
            case 81 -> {
                byte mode = buffer.get();
                // A nonzero mode has no further body. Mode 0 carries a group count, then for each
                // group a length byte and that many bytes; for instance, the bytes 2, 1, 7, 0
                // decode to two groups, the first holding 7 and the second empty.
                if (mode != 0) {
                    instruction = new StripeRenderer(mode);
                } else {
                    byte[][] groups = new byte[buffer.get()][];

                    for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                        groups[groupIndex] = new byte[buffer.get()];

                        for (int itemIndex = 0; itemIndex < groups[groupIndex].length; itemIndex++) {
                            groups[groupIndex][itemIndex] = buffer.get();
                        }
                    }
                    instruction = new StripeRenderer(mode, groups);
                }
            }
            case 82 -> {
                instruction = new ClearNegativeBytesRequest(buffer.getShort());
            }
            case 83 -> {
                instruction = new ItemRequestPacket(buffer.getShort(), buffer.getShort());
            }
            case 84 -> {
                short first = buffer.getShort();
                // The wire order is short then int, but the int goes first in the constructor.
                instruction = new IntShortEffect(buffer.getInt(), first);
            }
            case 85 -> {
                instruction = new ContextOption(buffer.get());
            }
            case 86 -> {
                byte mode = buffer.get();
                // isEventType is tested first, so a mode accepted by both predicates reads a group
                // byte. A flag-type mode reads a short, and any other mode reads nothing more.
                instruction = SystemMessageEvent.isEventType(mode)
                        ? new SystemMessageEvent(Group.fromCode(buffer.get()), mode)
                        : (
                              SystemMessageEvent.isFlagType(mode)
                                      ? new SystemMessageEvent(mode, buffer.getShort())
                                      : new SystemMessageEvent(mode)
                          );
            }
            case 87 -> {
                instruction = new MessageEffect();
            }
            case 88 -> {
                instruction = new ShowMessageAction2();
            }
            case 89 -> {
                short value = buffer.getShort();
                boolean enabled = buffer.get() == 1;
                instruction = new LevelEffect(value, enabled);
            }
            case 90 -> {
                instruction = new PlayerNotice(buffer.getShort());
            }
            case 91 -> {
                instruction = new PauseEffect(buffer.getShort());
            }
            case 92 -> {
                instruction = new FlagSetter(buffer.get() == 1);
            }
            case 93 -> {
                byte mode = buffer.get();
                // Only mode 2 carries a short.
                short value = mode == 2 ? buffer.getShort() : 0;
                instruction = new ResultNoticeAction(mode, value);
            }
            case 94 -> {
                instruction = new ByteKindEffect(buffer.get());
            }
            case 95 -> {
                instruction = new ScaleEffect(buffer.get());
            }
            case 96 -> {
                instruction = new HasteEffect(buffer.getShort());
            }
            case 97 -> {
                instruction = new ClaimHandler(ActionTarget.fromCode(buffer.get()), buffer.get(), buffer.get() == 1);
            }
            case 98 -> {
                byte mode = buffer.get();
                // Only mode 3 carries a short.
                short value = mode == 3 ? buffer.getShort() : 0;
                instruction = new ActionStateHandler(mode, value);
            }
            case 99 -> {
                instruction = new MessageNotifier3(buffer.getShort());
            }
            case 100 -> {
                short someNumber = buffer.getShort();
                // The count comes from readVarInt and is checked against two bytes per short
                // before the array is allocated.
                short[] data = new short[checkedCount(readVarInt(), 2)];
                for (int index = 0; index < data.length; index++) {
                    data[index] = buffer.getShort();
                }
                instruction = new ContestEffect(someNumber, data);
            }
            case 101 -> {
                byte someByte = buffer.get();
                // The row count is checked at one byte per row. Each row's own length is then
                // checked against the shorts still left before that row is allocated, so the
                // checks use the remaining bytes at the moment each row is read.
                short[][] data = new short[checkedCount(readVarInt(), 1)][];
                for (int index = 0; index < data.length; index++) {
                    data[index] = new short[checkedCount(readVarInt(), 2)];
                    for (int dataIndex = 0; dataIndex < data[index].length; dataIndex++) {
                        data[index][dataIndex] = buffer.getShort();
                    }
                }
                instruction = new GridEffect(someByte, data);
            }
            case 103 -> {
                instruction = new ClearFlagsAction(buffer.get());
            }
            case 104 -> {
                instruction = new SlotRefresher(buffer.get());
            }
            case 105 -> {
                // A leading short is skipped, and only the second one is kept.
                buffer.getShort();
                instruction = new UnitPromptAction(buffer.getShort());
            }
            case 106 -> {
                byte first = buffer.get();
                // decode expands the second byte into eight booleans.
                instruction = new DecodedEffect(first, decode(buffer.get()));
            }
            case 107 -> {
                short first = buffer.getShort();
                // The layout is a short, a skipped byte, then three shorts passed in wire order.
                buffer.get();
                instruction = new CombatEffect(first, buffer.getShort(), buffer.getShort(), buffer.getShort());
            }
            case 108 -> {
                instruction = new PairRequirementEffect(buffer.getShort());
            }
            case 109 -> {
                // Arguments are read left to right: short, byte, string, then four bytes.
                instruction = new ActorStateSync(buffer.getShort(), buffer.get(), readString(), buffer.get(), buffer.get(), buffer.get(), buffer.get());
            }
            case 110 -> {
                instruction = new MessageAction2(buffer.get());
            }
            case 111 -> {
                instruction = new StateEffect(buffer.get());
            }
            case 112 -> {
                instruction = new ModeAction(buffer.get());
            }
            case 113 -> {
                instruction = new ShowMessageCommand(buffer.getShort());
            }
            case 114 -> {
                instruction = new ItemFlagEvent(buffer.get(), buffer.getShort());
            }
            case 115 -> {
                instruction = new ItemUseAction4(buffer.getShort());
            }
            case 116 -> {
                instruction = new SoundEffect(buffer.getShort());
            }
            case 117 -> {
                // An int comes before the string here, the reverse of opcode -22.
                instruction = new NamedEffect(buffer.getInt(), readString());
            }
            case 118 -> {
                instruction = new ModerationAction(buffer.getInt(), buffer.getShort());
            }
            case 119 -> {
                instruction = new ReadyEffect(buffer.getShort());
            }
            case 120 -> {
                instruction = new ResetScoreAction(buffer.getShort());
            }
            case 121 -> {
                instruction = new ScoreEffect(buffer.getShort());
            }
            case 122 -> {
                instruction = new DecodedFlagsEffect(decode(buffer.get()));
            }
            case 123 -> {
                instruction = new ReturnEffect();
            }
            case 124 -> {
                byte length = buffer.get();
                Group[] targetGroups = new Group[length];
                // The loop counter is a byte like the length, so both compare in the same signed
                // range.
                for (byte index = 0; index < length; index = (byte) (index + 1)) {
                    targetGroups[index] = Group.fromCode(buffer.get());
                }
                instruction = new AbilityStatEffect(targetGroups);
            }
            case 125 -> {
                instruction = new ClearEffect();
            }
            case 126 -> {
                instruction = new ResetEffect();
            }
            case 127 -> {
                instruction = new PassEffect();
            }
            default -> {
                // The opcode is logged as the message, with a new exception attached only to
                // capture a stack trace. By this point the opcode, the flags byte and any optional
                // ints have been consumed, and none of the unknown body is read.
                logger.error(rawOp + "", new RuntimeException());
                return null;
            }
        }

        // A case that produced null is returned as is, without the header values being applied.
        if (instruction == null) {
            return null;
        } else {
            // The raw flags byte is stored first. Each optional value is then attached and its bit
            // passed to addFlags, using the same set-bit tests that decided whether it was read.
            instruction.flags = originalFlags;

            if (tickFlags == originalFlags) {
                instruction.tickCount = tickCount;
                instruction.addFlags((byte) 1);
            }

            if (pendingFlags == originalFlags) {
                instruction.pendingValue = pendingValue;
                instruction.addFlags((byte) 2);
            }
            return instruction;
        }
    }

    /** The eight bits of a flags byte, lowest first. */
    private static boolean[] decode(byte packed) {
        // For packed 5, indexes 0 and 2 are true; for -128, only index 7 is true, because the
        // sign-extended bits above 7 are never tested.
        boolean[] bits = new boolean[8];
        for (int bit = 0; bit < bits.length; bit++) {
            bits[bit] = (packed & 1 << bit) != 0;
        }
        return bits;
    }
}
