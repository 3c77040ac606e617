package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public abstract class InstructionParser extends NetworkTask {
    public static final Logger3 logger = LogFactory.getLogger(InstructionParser.class);

    public InstructionParser(ByteBuffer readBuffer, CompressedConnection connection) {
        super(connection, readBuffer);
    }

    private int checkedCount(int count, int elementSize) {
        if (count < 0 || count > readBuffer.remaining() / elementSize) {
            throw new BufferUnderflowException();
        }
        return count;
    }

    public final FlaggedEntity readInstruction() {
        byte rawOp = readBuffer.get();
        byte originalFlags = readBuffer.get();
        int tickCount = 0;
        int pendingValue = 0;
        FlaggedEntity instruction = null;

        // Bits 1 and 2 of the flags byte mark optional int fields that follow it.
        int tickFlags = originalFlags | 1;
        if (tickFlags == originalFlags) {
            tickCount = readBuffer.getInt();
        }

        int pendingFlags = originalFlags | 2;
        if (pendingFlags == originalFlags) {
            pendingValue = readBuffer.getInt();
        }

        switch (rawOp) {
            case -30 -> {
                byte first = readBuffer.get();
                byte second = readBuffer.get();
                byte third = readBuffer.get();
                byte fourth = readBuffer.get();
                short amount = readBuffer.getShort();
                readBuffer.getShort();
                boolean enabled = readBuffer.get() == 1;
                instruction = new TimedStatEffect(first, second, third, fourth, amount, enabled);
            }
            case -29 -> {
                instruction = new ItemUseAction(readBuffer.get(), readBuffer.get(), readBuffer.get(), readBuffer.get() == 1);
            }
            case -28 -> {
                instruction = new IdleEffect();
            }
            case -27, -25, -24, -23 -> {
                byte targetOp = readBuffer.get();
                byte length = readBuffer.get();
                int[] targetIds = new int[length];
                short[] targetValues = new short[length];
                for (int index = 0; index < length; index++) {
                    targetIds[index] = readBuffer.getInt();
                    targetValues[index] = readBuffer.getShort();
                }
                instruction = switch (rawOp) {
                    case -27 -> new IdRangeEffect(targetOp, targetIds, targetValues);
                    case -25 -> new EffectRule(targetOp, targetIds, targetValues);
                    case -24 -> new IdRangeTrigger(targetOp, targetIds, targetValues);
                    case -23 -> new SelectionAction(targetOp, targetIds, targetValues);
                    default -> null;
                };
            }
            case -26 -> {
                instruction = new ApplyEffectAction(readBuffer.getShort());
            }
            case -22 -> {
                instruction = new OtherSessionWarning(readName(), readBuffer.getInt());
            }
            case -21 -> {
                instruction = new RawDataEffect(Group.unpackBytes(readBuffer.getInt()));
            }
            case -20 -> {
                readBuffer.get();
                instruction = new SendChatAction();
            }
            case -19 -> {
                instruction = new MessageSender(readBuffer.get());
            }
            case -18 -> {
                instruction = new TripleByteEffect(readBuffer.get(), readBuffer.get(), readBuffer.get());
            }
            case -17 -> {
                byte type = readBuffer.get();
                if (type == 33) {
                    byte targets = readBuffer.get();
                    int value = readBuffer.getInt();
                    byte groupMask = readBuffer.get();
                    Group[] groups;
                    if (groupMask == 0) {
                        groups = Group.EMPTY;
                    } else {
                        Group defaultGroup = Group.DEFAULT;
                        ArrayList result = new ArrayList();

                        for (Group group : Group.ALL) {
                            if ((groupMask & 1 << group.index) != 0) {
                                result.add(group);
                            }
                        }
                        groups = (Group[]) result.toArray(new Group[0]);
                    }
                    instruction = new EffectAction(type, targets, value, groups);
                } else {
                    instruction = new EffectAction(type, readBuffer.get(), readBuffer.getInt());
                }
            }
            case -16 -> {
                instruction = new FlagEffect(readBuffer.get(), readBuffer.get() == 1);
            }
            case -15 -> {
                instruction = new ModeSetAction(readBuffer.getShort());
            }
            case -14 -> {
                Group[] groups = new Group[readBuffer.get()];
                for (int index = 0; index < groups.length; index++) {
                    groups[index] = Group.fromCode(readBuffer.get());
                }

                byte mode = readBuffer.get();
                byte[] payload = new byte[readBuffer.get()];
                for (int index = 0; index < payload.length; index++) {
                    payload[index] = readBuffer.get();
                }
                instruction = new GroupDataEffect(groups, mode, payload);
            }
            case -13 -> {
                instruction = new KickPlayer(readBuffer.getShort());
            }
            case -12 -> {
                instruction = new DelayEffect(readBuffer.getShort());
            }
            case -11 -> {
                instruction = new MessageFormatter(readBuffer.getShort());
            }
            case -10 -> {
                instruction = new CountEffect(readBuffer.get());
            }
            case -9 -> {
                instruction = new ByteValueEffect(readBuffer.get());
            }
            case -8 -> {
                instruction = new ErrorMessageAction(readBuffer.get());
            }
            case -7 -> {
                instruction = new ShowWarningCommand();
            }
            case -6 -> {
                instruction = new ConditionEffect(ConditionKind.fromCode(readBuffer.get()), readBuffer.getShort());
            }
            case -5 -> {
                instruction = new ResponseCommand(readBuffer.get());
            }
            case -4 -> {
                instruction = new ItemUseEffect(readBuffer.get());
            }
            case -3 -> {
                instruction = new MessageNotifier2(readBuffer.get());
            }
            case -2 -> {
                instruction = new RateEffect(readBuffer.getShort());
            }
            case -1 -> {
                instruction = new PriorityEffect(readBuffer.getShort());
            }
            case 0 -> {
                instruction = new ShortValueEffect(readBuffer.getShort());
            }
            case 1 -> {
                byte rawGroup = readBuffer.get();
                boolean enabled = (rawGroup & 128) == 0;
                rawGroup = (byte) (rawGroup & 127);
                instruction = new UnitMoveAction(Group.fromCode(rawGroup), readBuffer.get(), readBuffer.get(), enabled);
            }
            case 2 -> {
                byte mode = readBuffer.get();
                byte first = readBuffer.get();
                short second = 0;
                int third = 0;

                if (mode == 1) {
                    second = readBuffer.getShort();
                }

                if (mode == 3) {
                    third = readBuffer.getInt();
                }
                instruction = new ScriptedPacket(mode, first, second, third);
            }
            case 3 -> {
                instruction = new MessagePacketHandler(readBuffer.getShort());
            }
            case 4 -> {
                instruction = MessageOnlyAction.INSTANCE;
            }
            case 5 -> {
                instruction = new ToggleEffect(readVarInt() == 1);
            }
            case 6 -> {
                instruction = new MessageHandler4(readBuffer.getShort());
            }
            case 7 -> {
                instruction = new ToggleFlagEffect(readVarInt() == 1);
            }
            case 8 -> {
                instruction = new ToggleEffect2(readVarInt() == 1);
            }
            case 10 -> {
                instruction = new ChoiceMessageAction(readBuffer.get());
            }
            case 11 -> {
                instruction = new KindEffect(readBuffer.get());
            }
            case 12 -> {
                EffectKind kind = EffectKind.fromCode(readBuffer.get());
                readBuffer.get();
                instruction = new KindedEffect(kind);
            }
            case 13 -> {
                instruction = new KindRangeEffect(EffectKind.fromCode(readBuffer.get()), readBuffer.getShort());
            }
            case 14 -> {
                instruction = new TargetedRangeEffect(readBuffer.getShort(), ActionTarget.fromCode(readBuffer.get()), readBuffer.getShort());
            }
            case 15 -> {
                instruction = new FlagToggleEffect(readBuffer.get() == 1);
            }
            case 16 -> {
                instruction = new PlayEffect(readBuffer.get());
            }
            case 18 -> {
                instruction = new MessageAction3(readBuffer.get(), readBuffer.getShort());
            }
            case 19 -> {
                instruction = new DurationEffect(readBuffer.getShort());
            }
            case 20 -> {
                instruction = new MessageEffect2();
            }
            case 21 -> {
                instruction = new FlagMessageAction(readBuffer.get());
            }
            case 22 -> {
                instruction = new MessageNotice(readBuffer.get());
            }
            case 23 -> {
                byte targetKind = readBuffer.get();
                short vectorValue = readBuffer.getShort();
                boolean horizontal = readBuffer.get() == 1;
                instruction = new TeleportEffect(vectorValue, horizontal, targetKind);
            }
            case 24 -> {
                byte type = readBuffer.get();
                short firstValue = readBuffer.getShort();
                short secondValue = 0;

                if (type == 1) {
                    secondValue = readBuffer.getShort();
                }
                instruction = new ServerMessageHandler(type, firstValue, secondValue);
            }
            case 25 -> {
                instruction = new ItemUseAction3(readBuffer.get(), readBuffer.get());
            }
            case 26 -> {
                instruction = new MessageAction(readBuffer.getShort());
            }
            case 27 -> {
                instruction = new ModeCommand(readBuffer.get());
            }
            case 28 -> {
                instruction = new TextMessageStep(readBuffer.get(), readBuffer.get(), readBuffer.get() == 1);
            }
            case 29 -> {
                instruction = new MessageHandler2(RangeKind.fromCode(readBuffer.get()));
            }
            case 30 -> {
                short intensity = readBuffer.getShort();
                instruction = new PositionEffect(readBuffer.get(), intensity);
            }
            case 31 -> {
                short amount = readBuffer.getShort();
                byte effectKind = readBuffer.get();
                short[] targetIds = new short[4];
                for (int index = 0; index < targetIds.length; index++) {
                    targetIds[index] = readBuffer.getShort();
                }
                short range = readBuffer.getShort();
                byte flags = readBuffer.get();
                byte sourceCount = readBuffer.get();
                byte[] sourceIds = Group.unpackBytes(readBuffer.getInt());
                RangeKind group = RangeKind.fromCode(readBuffer.get());
                RangeKind value = RangeKind.fromCode(readBuffer.get());
                instruction = new ComplexEffect(amount, effectKind, targetIds, range, flags, sourceCount, sourceIds, group, value);
            }
            case 32 -> {
                instruction = new MessageCommand(readBuffer.get());
            }
            case 33 -> {
                instruction = new MessageAction4(readBuffer.getShort());
            }
            case 34 -> {
                instruction = new ChatNoticeSender();
            }
            case 35 -> {
                instruction = new ModeToggleEffect(readVarInt() == 1);
            }
            case 36 -> {
                instruction = new LocalizedMessage2(readBuffer.getShort());
            }
            case 37 -> {
                instruction = new ResetStateEffect();
            }
            case 38 -> {
                instruction = new ClearStateEffect();
            }
            case 39 -> {
                instruction = new ShowMessageAction(readBuffer.getShort());
            }
            case 40 -> {
                instruction = new EmptyEffect();
            }
            case 41 -> {
                short marker = readBuffer.getShort();
                int value = marker == 273 ? readBuffer.getInt() : 0;
                instruction = new MessageHandler3(value, marker, readBuffer.getShort());
            }
            case 42 -> {
                instruction = new RecoverEffect(readBuffer.getShort());
            }
            case 43 -> {
                short first = readBuffer.getShort();
                instruction = new StatChangeEffect(readBuffer.get(), first, readBuffer.getShort(), readBuffer.getShort(), readBuffer.getShort());
            }
            case 44 -> {
                instruction = new ModeEffect(readBuffer.get());
            }
            case 45 -> {
                instruction = new CooldownEffect(readBuffer.get());
            }
            case 46 -> {
                instruction = new ExtraEffect(readBuffer.get(), readBuffer.getShort());
            }
            case 47 -> {
                instruction = new HealEffect(readBuffer.getShort());
            }
            case 48 -> {
                instruction = new MessageKindHandler(readBuffer.get());
            }
            case 49 -> {
                instruction = new PlayerNameMessage(readBuffer.getShort());
            }
            case 50 -> {
                instruction = new MessageNotifier(readBuffer.get(), readBuffer.getShort());
            }
            case 51 -> {
                byte mask = readBuffer.get();
                short value = readBuffer.getShort();
                int errorCode = readBuffer.getInt();
                int originalValue = 0;
                short thirdValue = 0;
                short fourthValue = 0;
                if ((mask & 1) != 0) {
                    originalValue = readBuffer.getInt();
                }
                if ((mask & 2) != 0 || (mask & 8) != 0) {
                    thirdValue = readBuffer.getShort();
                }
                if ((mask & 4) != 0) {
                    fourthValue = readBuffer.getShort();
                }
                instruction = new NotifyEvent(mask, value, errorCode, originalValue, thirdValue, fourthValue);
            }
            case 52 -> {
                instruction = new StatusMessageHandler(readBuffer.getShort());
            }
            case 53 -> {
                instruction = new CardNameMessage(readBuffer.getShort());
            }
            case 54 -> {
                instruction = new ErrorMessageSender(readBuffer.getShort(), readBuffer.getShort());
            }
            case 55 -> {
                instruction = new MessageAction5(readBuffer.getShort(), readBuffer.getShort());
            }
            case 56 -> {
                short targetValue = readBuffer.getShort();
                Group group = Group.fromCode(readBuffer.get());
                byte duration = readBuffer.get();
                byte extra = readBuffer.get();
                instruction = new SkillDurationMessage(targetValue, group, duration, extra);
            }
            case 57 -> {
                instruction = new BoostEffect(readBuffer.getShort());
            }
            case 58 -> {
                instruction = new MessageActionPacket(readBuffer.get());
            }
            case 59 -> {
                instruction = new NoticeEffect(readBuffer.get());
            }
            case 60 -> {
                short[] values = new short[readBuffer.get()];
                for (int index = 0; index < values.length; index++) {
                    values[index] = readBuffer.getShort();
                }
                instruction = new ShortListEffect(values);
            }
            case 61 -> {
                byte mode = readBuffer.get();
                short value = mode == 1 ? readBuffer.getShort() : 0;
                instruction = new OptionalShortEffect(mode, value);
            }
            case 62 -> {
                instruction = new SkillMessageHandler(RangeKind.fromCode(readBuffer.get()), RangeKind.fromCode(readBuffer.get()), readBuffer.getShort());
            }
            case 63 -> {
                instruction = new NoopEffect();
            }
            case 64 -> {
                instruction = new SlowEffect(readBuffer.getShort());
            }
            case 65 -> {
                instruction = new PlayerSwapAction(readBuffer.getShort(), readBuffer.getShort());
            }
            case 66 -> {
                instruction = new FreezeEffect(readBuffer.getShort());
            }
            case 67 -> {
                instruction = new StopEffect();
            }
            case 68 -> {
                instruction = new PlayerSwapEvent(readBuffer.getShort(), readBuffer.getShort());
            }
            case 69 -> {
                byte mode = readBuffer.get();
                short value = readBuffer.getShort();
                byte extra = readBuffer.get();
                instruction = new ByteShortEffect(mode, extra, value);
            }
            case 70 -> {
                instruction = new ItemUseAction2(readBuffer.getShort());
            }
            case 71 -> {
                instruction = new PowerEffect(readBuffer.getShort());
            }
            case 72 -> {
                instruction = new ReviveEffect();
            }
            case 73 -> {
                instruction = new SpawnEffect(readBuffer.getShort());
            }
            case 74 -> {
                instruction = new ConditionalEffect(ConditionKind.fromCode(readBuffer.get()));
            }
            case 75 -> {
                instruction = new SpriteState(readBuffer.getShort(), readBuffer.getShort());
            }
            case 76 -> {
                byte flags = readBuffer.get();
                byte mode = readBuffer.get();
                if (mode == 0) {
                    instruction = new TimedEffect(flags, mode, readBuffer.getShort(), readBuffer.getShort());
                } else {
                    instruction = new TimedEffect(flags, mode, readBuffer.getInt());
                }
            }
            case 77 -> {
                instruction = new MessageAction6(readBuffer.get());
            }
            case 78 -> {
                instruction = new PassiveEffect(readBuffer.get());
            }
            case 79 -> {
                instruction = new MessageHandler(readBuffer.get());
            }
            case 80 -> {
                instruction = new SwapEffect(readBuffer.get());
            }
            case 81 -> {
                byte mode = readBuffer.get();
                if (mode != 0) {
                    instruction = new StripeRenderer(mode);
                } else {
                    byte[][] groups = new byte[readBuffer.get()][];

                    for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                        groups[groupIndex] = new byte[readBuffer.get()];

                        for (int itemIndex = 0; itemIndex < groups[groupIndex].length; itemIndex++) {
                            groups[groupIndex][itemIndex] = readBuffer.get();
                        }
                    }
                    instruction = new StripeRenderer(mode, groups);
                }
            }
            case 82 -> {
                instruction = new ClearNegativeBytesRequest(readBuffer.getShort());
            }
            case 83 -> {
                instruction = new ItemRequestPacket(readBuffer.getShort(), readBuffer.getShort());
            }
            case 84 -> {
                short first = readBuffer.getShort();
                instruction = new IntShortEffect(readBuffer.getInt(), first);
            }
            case 85 -> {
                instruction = new MaskEffect(readBuffer.get());
            }
            case 86 -> {
                byte mode = readBuffer.get();
                instruction = SystemMessageEvent.isEventType(mode)
                        ? new SystemMessageEvent(Group.fromCode(readBuffer.get()), mode)
                        : (
                              SystemMessageEvent.isFlagType(mode)
                                      ? new SystemMessageEvent(mode, readBuffer.getShort())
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
                short value = readBuffer.getShort();
                boolean enabled = readBuffer.get() == 1;
                instruction = new LevelEffect(value, enabled);
            }
            case 90 -> {
                instruction = new PlayerNotice(readBuffer.getShort());
            }
            case 91 -> {
                instruction = new PauseEffect(readBuffer.getShort());
            }
            case 92 -> {
                instruction = new FlagSetter(readBuffer.get() == 1);
            }
            case 93 -> {
                byte mode = readBuffer.get();
                short value = mode == 2 ? readBuffer.getShort() : 0;
                instruction = new ResultNoticeAction(mode, value);
            }
            case 94 -> {
                instruction = new ByteKindEffect(readBuffer.get());
            }
            case 95 -> {
                instruction = new ScaleEffect(readBuffer.get());
            }
            case 96 -> {
                instruction = new HasteEffect(readBuffer.getShort());
            }
            case 97 -> {
                instruction = new ClaimHandler(ActionTarget.fromCode(readBuffer.get()), readBuffer.get(), readBuffer.get() == 1);
            }
            case 98 -> {
                byte mode = readBuffer.get();
                short value = mode == 3 ? readBuffer.getShort() : 0;
                instruction = new ActionStateHandler(mode, value);
            }
            case 99 -> {
                instruction = new MessageNotifier3(readBuffer.getShort());
            }
            case 100 -> {
                short someNumber = readBuffer.getShort();
                short[] data = new short[checkedCount(readVarInt(), 2)];
                for (int index = 0; index < data.length; index++) {
                    data[index] = readBuffer.getShort();
                }
                instruction = new ContestEffect(someNumber, data);
            }
            case 101 -> {
                byte someByte = readBuffer.get();
                short[][] data = new short[checkedCount(readVarInt(), 1)][];
                for (int index = 0; index < data.length; index++) {
                    data[index] = new short[checkedCount(readVarInt(), 2)];
                    for (int dataIndex = 0; dataIndex < data[index].length; dataIndex++) {
                        data[index][dataIndex] = readBuffer.getShort();
                    }
                }
                instruction = new GridEffect(someByte, data);
            }
            case 103 -> {
                instruction = new ClearFlagsAction(readBuffer.get());
            }
            case 104 -> {
                instruction = new SlotRefresher(readBuffer.get());
            }
            case 105 -> {
                readBuffer.getShort();
                instruction = new UnitPromptAction(readBuffer.getShort());
            }
            case 106 -> {
                byte first = readBuffer.get();
                instruction = new DecodedEffect(first, decode(readBuffer.get()));
            }
            case 107 -> {
                short first = readBuffer.getShort();
                readBuffer.get();
                instruction = new CombatEffect(first, readBuffer.getShort(), readBuffer.getShort(), readBuffer.getShort());
            }
            case 108 -> {
                instruction = new PairRequirementEffect(readBuffer.getShort());
            }
            case 109 -> {
                instruction = new ActorStateSync(readBuffer.getShort(), readBuffer.get(), readName(), readBuffer.get(), readBuffer.get(), readBuffer.get(), readBuffer.get());
            }
            case 110 -> {
                instruction = new MessageAction2(readBuffer.get());
            }
            case 111 -> {
                instruction = new StateEffect(readBuffer.get());
            }
            case 112 -> {
                instruction = new ModeAction(readBuffer.get());
            }
            case 113 -> {
                instruction = new ShowMessageCommand(readBuffer.getShort());
            }
            case 114 -> {
                instruction = new ItemFlagEvent(readBuffer.get(), readBuffer.getShort());
            }
            case 115 -> {
                instruction = new ItemUseAction4(readBuffer.getShort());
            }
            case 116 -> {
                instruction = new SoundEffect(readBuffer.getShort());
            }
            case 117 -> {
                instruction = new NamedEffect(readBuffer.getInt(), readName());
            }
            case 118 -> {
                instruction = new ModerationAction(readBuffer.getInt(), readBuffer.getShort());
            }
            case 119 -> {
                instruction = new ReadyEffect(readBuffer.getShort());
            }
            case 120 -> {
                instruction = new ResetScoreAction(readBuffer.getShort());
            }
            case 121 -> {
                instruction = new ScoreEffect(readBuffer.getShort());
            }
            case 122 -> {
                instruction = new DecodedFlagsEffect(decode(readBuffer.get()));
            }
            case 123 -> {
                instruction = new ReturnEffect();
            }
            case 124 -> {
                byte length = readBuffer.get();
                Group[] targetGroups = new Group[length];
                for (byte index = 0; index < length; index = (byte) (index + 1)) {
                    targetGroups[index] = Group.fromCode(readBuffer.get());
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
                logger.error(rawOp + "", new RuntimeException());
                return null;
            }
        }

        if (instruction == null) {
            return null;
        } else {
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
}
