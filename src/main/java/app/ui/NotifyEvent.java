/*
 * Battle event with tile type 51 that announces an ability when sendAction runs. It resolves the
 * source unit from sourceSlot and, depending on the flag bits, also the target unit, a required
 * move entry or an item, and it returns silently when a required lookup fails or abilityId is 0.
 * It then shows a banner with the source's name and the ability name, logs a line chosen by
 * abilityId, and may log a closing line. Ability 36 also stores newAbilityId in the source unit
 * and refreshes that unit's view.
 */
package app.ui;

public final class NotifyEvent extends FlaggedEntity implements ActionSender2 {
    // Bit 1: needs a target slot, bit 2: the item must exist, bit 8: look up the item, bit 0x10: log a closing line.
    public final byte flags;
    /**
     * Adding 210000 to this gives the string id of the ability name. A value of 0 stops sendAction
     * after the flag lookups, before any banner or log line.
     */
    public final short abilityId;
    /**
     * Serves two roles: as a move id for the MoveRegistry check when bit 2 is set, and as an item
     * id for ItemRegistry when bit 8 is set.
     */
    public final short itemId;

    /**
     * Resolved only when bit 1 is set; otherwise target stays null. Cases 36, 56 and 64 read the
     * target's name, so they need that bit.
     */
    public final int targetSlot;

    /**
     * If no unit is found for this slot, sendAction produces no output at all.
     */
    public final int sourceSlot;

    /**
     * Arguments come in the order flags, ability, source slot, target slot, item, new ability; the
     * two int slots have the same type and are easy to swap.
     */
    public NotifyEvent(byte flags, short abilityId, int sourceSlot, int targetSlot, short itemId, short newAbilityId) {
        this.flags = flags;
        this.abilityId = abilityId;
        this.sourceSlot = sourceSlot;
        this.targetSlot = targetSlot;
        this.itemId = itemId;
        this.newAbilityId = newAbilityId;
    }

    /**
     * Read only by case 36, which puts its name in the log line and the second banner and then
     * writes it into the source unit.
     */
    public final short newAbilityId;

    @Override
    public final boolean isBlockedTile() {
        return false;
    }

    @Override
    public final byte getTileType() {
        return (byte) 51;
    }

    /**
     * Of the parameters, only queue is read; the units come from the slot fields through
     * queue.battle, and all output goes to queue.log and queue.showBanner.
     */
    @Override
    public final void sendAction(Unit3 first, Unit3 second, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, ActionQueue queue, EntityFlags entityFlags) {
        // String id is abilityId + 210000; for example, ability 7 reads string 210007. It is
        // computed before any lookup and is replaced only in case 36.
        String abilityName = Strings4.getString(this.abilityId + 210000);
        Unit3 source = queue.battle.findSlotById(this.sourceSlot);
        if (source != null) {
            Unit3 target = null;
            // (flags | 1) == flags holds exactly when bit 1 is already set. For example, 0x13 | 1
            // stays 0x13, so it is set, while 0x12 | 1 becomes 0x13 and differs, so it is not.
            if ((this.flags | 1) == this.flags) {
                target = queue.battle.findSlotById(this.targetSlot);
                if (target == null) {
                    return;
                }
            }

            MoveRegistry registry = null;
            // With bit 2 set, a missing move for itemId ends the method before any banner or log
            // line.
            if ((this.flags | 2) == this.flags) {
                registry = MoveRegistry.getInstance();
                if (registry.getMove(this.itemId) == null) {
                    return;
                }
            }

            Item2 item = null;
            // Only case 500 reads item, so that case logs nothing unless bit 8 is set.
            if ((this.flags | 8) == this.flags) {
                item = ItemRegistry.instance.getOrCreate(this.itemId);
            }

            // This check comes after the lookups, so abilityId 0 still runs them but shows no
            // banner and never reaches the closing line.
            if (this.abilityId == 0) {
                return;
            }

            Category2 category = Category2.MESSAGES;
            // The banner arguments are the source's name and the ability name prefixed with seven
            // spaces.
            String[] bannerArgs = new String[]{
                    source.getName(), StringUtil.concat("       ", abilityName)
            };
            // The banner goes to the source's side as message 103 in category 15. It is shown for
            // every non-zero ability, before the per-ability line, including ids that the switch
            // ignores.
            queue.showBanner(source.side, Strings4.format((byte) 2, category, 15, 103, bannerArgs));

            // Most cases follow one pattern. A per-ability key and a unit are passed to
            // countSwitchAction, and the result becomes the message id in category 14, formatted
            // with that unit's name and the ability name. Arrow cases do not fall through, so
            // exactly one branch runs.
            switch (this.abilityId) {
                case 7 -> {
                    int messageId = queue.battle.countSwitchAction(
                            285, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                // Abilities 13 and 76 log a fixed line, id 94 in category 15, with no names filled
                // in.
                case 13, 76 -> queue.log(
                        Strings4.lookup(category, 15, 94)
                );

                case 15 -> {
                    int messageId = queue.battle.countSwitchAction(
                            318, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                case 17 -> {
                    int messageId = queue.battle.countSwitchAction(
                            252, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                // Ability 21 uses category 18, message 8, and fills in only the source's name.
                case 21 -> queue.log(
                        Strings4.format(
                                (byte) 2,
                                category,
                                18,
                                8,
                                new String[]{source.getName()}
                        )
                );

                // Three abilities share key 869 and therefore produce the same line apart from the
                // ability name.
                case 23, 42, 71 -> {
                    int messageId = queue.battle.countSwitchAction(
                            869, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                case 36 -> {
                    // From here abilityName is the new ability, so the second banner and the 0x10
                    // closing line both name it. The log line is built before source.abilityId
                    // changes.
                    abilityName = Strings4.getString(this.newAbilityId + 210000);
                    // Needs bit 1, since target's name is read. The id comes from
                    // countSwitchAction with 200515 and goes through formatById rather than
                    // format, with three names: source, target and the new ability.
                    queue.log(Strings4.formatById(
                            queue.battle.countSwitchAction(200515, source),
                            source.getName(),
                            target.getName(),
                            abilityName
                    ));
                    // The second banner goes to the same side as the first, this time with the new
                    // ability's name.
                    byte side = source.side;
                    String[] copiedArgs = new String[]{
                            source.getName(), StringUtil.concat("       ", abilityName)
                    };
                    String banner = Strings4.format(
                            (byte) 2, category, 15, 103, copiedArgs
                    );
                    queue.showBanner(side, banner);
                    // The refresh on the next line runs after this store, so it runs with the new
                    // id already set.
                    source.abilityId = this.newAbilityId;
                    queue.viewOf(source).refresh();
                }

                case 40 -> {
                    int messageId = queue.battle.countSwitchAction(
                            300, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                case 41 -> {
                    int messageId = queue.battle.countSwitchAction(
                            270, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                case 46 -> {
                    int messageId = queue.battle.countSwitchAction(
                            487, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                // Abilities 56 and 64 pass the target, not the source, to the count and name the
                // target in the line, so both need bit 1.
                case 56 -> {
                    int messageId = queue.battle.countSwitchAction(
                            330, target
                    );
                    String[] args = new String[]{target.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                case 64 -> {
                    int messageId = queue.battle.countSwitchAction(
                            457, target
                    );
                    String[] args = new String[]{target.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                case 104 -> {
                    int messageId = queue.battle.countSwitchAction(
                            442, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                case 107 -> {
                    int messageId = queue.battle.countSwitchAction(
                            436, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                // Ability 127 counts by side rather than by unit, using the side opposite the
                // source as given by BattleState.invert. The resulting id is looked up in category
                // 15 with no names.
                case 127 -> {
                    int messageId = queue.battle.countSideAction(
                            176,
                            BattleState.invert(source.side)
                    );
                    queue.log(Strings4.lookup(category, 15, messageId));
                }

                case 140 -> {
                    int messageId = queue.battle.countSwitchAction(
                            469, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                case 163 -> {
                    int messageId = queue.battle.countSwitchAction(
                            505, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                case 164 -> {
                    int messageId = queue.battle.countSwitchAction(
                            502, source
                    );
                    String[] args = new String[]{source.getName(), abilityName};
                    String message = Strings4.format(
                            (byte) 2, category, 14, messageId, args
                    );
                    queue.log(message);
                }

                // Ability 500 names the source and the item through formatById 200378. If bit 8
                // was not set, item is null and nothing is logged here.
                case 500 -> {
                    if (item != null) {
                        String[] args = new String[]{source.getName(), Strings4.getString(item.nameId)};
                        queue.log(Strings4.formatById(200378, args));
                    }
                }

                // Other ability ids add no line of their own, although the banner has already been
                // shown and the closing line may still follow.
                default -> {
                }
            }

            // Runs after whichever branch was taken, including the default, whenever bit 0x10 is
            // set. It uses id 200374 with the source's name and the current abilityName.
            if ((this.flags | 0x10) == this.flags) {
                String[] args = new String[]{source.getName(), abilityName};
                queue.log(Strings4.formatById(200374, args));
            }

        }
    }
}
