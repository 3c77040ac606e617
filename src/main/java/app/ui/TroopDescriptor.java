/*
 * A Unit whose default value, damage value, name and kind are derived from GameClient.world rather
 * than stored. getDefault and getDamage scan the team's slots for the first unit whose species id
 * appears in their tables, getName and getKind build text from the ruleset and the team's units,
 * and isAlive is always true. When no world is loaded, getDefault, getDamage and getKind fall back
 * to settings, the superclass and an empty string. getDamage calls getDefault, which rescans the
 * slots on every call.
 */
package app.ui;

/**
 * The Class TroopDescriptor.
 */
public final class TroopDescriptor extends Unit {
    
    /**
     * Instantiates a new troop descriptor.
     * 
     * @param team
     *            the team
     */
    public TroopDescriptor(byte team, byte slot) {
        super(team, slot);
    }
    
    /* (non-Javadoc)
     * @see app.ui.Unit#getProfile()
     */
    @Override
    public final GameMode getProfile() {
        return GameMode.WILD;
    }

    /* (non-Javadoc)
     * @see app.ui.Unit#getDefault()
     */
    @Override
    public final byte getDefault() {
        // With no world there are no slots to scan, so the configured defaultSlot is used.
        if (GameClient.world == null) {
            return GameClient.settings.defaultSlot;
        }

        // slots[team] must exist; null entries are skipped, and an id that matches no case falls
        // through the switch to the next slot, so the first listed id in slot order decides the
        // result.
        for (Unit3 ui : GameClient.world.slots[team]) {
            if (ui != null) {
                short id = ui.getSpeciesId();

                // Listed ids give 2, or the flag value when loginState has that flag; for example
                // a 243 returns 4 if flag 4 is set, else 2.
                switch (id) {
                case 144:
                case 145:
                case 146:
                    return 2;

                case 243:
                case 244:
                case 245:
                    return GameClient.loginState.has((byte) 4) ? (byte) 4 : (byte) 2;

                case 249:
                case 250:
                    return GameClient.loginState.has((byte) 4) ? (byte) 4 : (byte) 2;

                case 251:
                    return 2;

                // Ids 377–379, 480–493 and 1023 depend on flag 3, ids 243–245 and 249–250 depend
                // on flag 4, and every other listed id returns 2 outright.
                case 377:
                case 378:
                case 379:
                    return GameClient.loginState.has((byte) 3) ? (byte) 3 : (byte) 2;

                case 380:
                case 381:
                case 382:
                case 383:
                case 384:
                case 385:
                case 386:
                    return 2;

                case 480:
                case 481:
                case 482:
                case 483:
                case 484:
                case 485:
                case 486:
                case 487:
                case 488:
                case 489:
                case 490:
                case 491:
                case 492:
                    return GameClient.loginState.has((byte) 3) ? (byte) 3 : (byte) 2;

                case 493:
                    return GameClient.loginState.has((byte) 3) ? (byte) 3 : (byte) 2;

                case 494:
                    return 2;

                case 1023:
                    return GameClient.loginState.has((byte) 3) ? (byte) 3 : (byte) 2;

                case 1025:
                    return 2;

                case 638:
                case 639:
                case 640:
                case 641:
                case 642:
                case 645:
                case 647:
                case 648:
                case 649:
                    return 2;
                case 643:
                    return 2;
                case 644:
                    return 2;
                case 646:
                    return 2;

                case 1000:
                case 1001:
                    return 2;
                case 1002:
                    return 2;

                case 150:
                case 151:
                    return 2;
                }
            }
        }

        // Reached when no slot holds a listed id.
        return GameClient.settings.defaultSlot;
    }

    @Override
    public final short getDamage() {
        // Without a world the superclass value applies; past this check the world is non-null,
        // which the fallback below relies on.
        if (GameClient.world == null) {
            return super.getDamage();
        }

        for (Unit3 ui : GameClient.world.slots[team]) {
            if (ui != null) {
                short id = ui.getSpeciesId();

                // Several cases consult getDefault, which rescans from the first slot and so
                // answers for the first id in its own table; since 1025 is listed there but not
                // here, a 1025 ahead of a 243 makes getDefault return 2 and this method return
                // 1143.
                switch (id) {
                case 144:
                case 145:
                case 146:
                    return 1143;

                // For these ids the alternative value applies only when getDefault returned the
                // flag value (4 here, 3 for the flag-3 ids); otherwise the result is 1143.
                case 243:
                    if (getDefault() == 4) {
                        return 1123;
                    }
                    return 1143;
                case 244:
                    if (getDefault() == 4) {
                        return 1122;
                    }
                    return 1143;
                case 245:
                    if (getDefault() == 4) {
                        return 1121;
                    }
                    return 1143;

                case 1024:
                    return 1142;
                case 1023:
                    if (getDefault() == 3) {
                        return 1201;
                    }
                    return 1143;

                case 249:
                    if (getDefault() == 4) {
                        return 1133;
                    }
                    return 1143;
                case 250:
                    if (getDefault() == 4) {
                        return 1132;
                    }
                    return 1143;

                case 251:
                    return 1143;

                case 377:
                case 378:
                case 379:
                    if (getDefault() == 3) {
                        return 1204;
                    }
                    return 1143;

                case 380:
                case 381:
                case 382:
                case 383:
                case 384:
                case 385:
                case 386:
                    return 1143;

                case 480:
                case 481:
                case 482:
                    if (getDefault() == 3) {
                        return 1118;
                    }
                    return 1143;
                case 483:
                case 484:
                    if (getDefault() == 3) {
                        return 1121;
                    }
                    return 1143;
                case 485:
                case 486:
                case 488:
                case 489:
                case 490:
                case 491:
                case 492:
                    if (getDefault() == 3) {
                        return 1126;
                    }
                    return 1143;

                case 487:
                    if (getDefault() == 3) {
                        return 1201;
                    }
                    return 1143;

                case 493:
                    if (getDefault() == 3) {
                        return 1125;
                    }
                    return 1143;

                case 494:
                    return 1143;

                case 638:
                case 645:
                case 647:
                case 648:
                case 649:
                case 641:
                case 642:
                case 639:
                case 640:
                    return 1143;
                case 643:
                    return 1140;
                case 646:
                    return 1141;
                case 644:
                    return 1142;

                case 150:
                case 151:
                    return 1143;

                case 1000:
                    return 1143;
                case 1001:
                    return 1143;

                case 1002:
                    return 1139;

                }
            }
        }

        // With no listed id and more than one slot, the value follows getDefault, which here is
        // normally settings.defaultSlot: a defaultSlot of 3 gives 1116, and 2 or any unlisted
        // value gives 1129.
        if (GameClient.world.getSlotCount(team) > 1) {
            switch (getDefault()) {
            case 0:
                return 341;
            case 1:
                return 476;
            case 3:
                return 1116;
            case 4:
                return 1125;
            default:
                return 1129;
            }
        }

        // Single-slot teams with no listed id use the superclass value.
        return super.getDamage();
    }

    @Override
    public final String getName() {
        // Horde and raid rulesets ignore allies; the raid case inserts the kind text into template
        // 5071.
        if (GameClient.world != null && GameClient.world.ruleset == BattleKind.HORDE_BATTLE) {
            return Strings4.getText(5021);
        }
        if (GameClient.world != null && GameClient.world.ruleset == BattleKind.RAID_BATTLE) {
            return Strings4.formatText(5071, getKind());
        }

        // An ally is looked up only when the team has exactly two slots; if getSlot returns null,
        // the one-name template is used.
        Unit3 ally = null;

        if (GameClient.world != null && GameClient.world.getSlotCount(team) == 2) {
            ally = GameClient.world.getSlot(team, (byte) 1);
        }

        String kind = getKind();

        // With no world, kind is empty and the one-name template is used.
        return ally == null ? Strings4.format((byte) 2, Category2.MESSAGES, 15, 1, new String[] { kind })
                : Strings4.format((byte) 2, Category2.MESSAGES, 15, 2, new String[] { kind,
                ally.getName(true) });
    }

    @Override
    public final String getSubtitle() {
        return Strings4.lookup(Category2.MESSAGES, 15, 74);
    }

    @Override
    public final boolean isAlive() {
        return true;
    }

    @Override
    public final String getKind() {
        // No world gives an empty kind, which getName then formats.
        if (GameClient.world == null) {
            return "";
        }
        if (GameClient.world.ruleset == BattleKind.HORDE_BATTLE) {
            return Strings4.getText(5020);
        }

        // Prefers the first non-null unit whose stats gender is not INACTIVE; otherwise it uses
        // slot 0's display name, or an empty string if that slot is null.
        for (Unit3 ui : GameClient.world.slots[team]) {
            if (ui != null) {
                if (ui.state.stats.gender != UnitRole.INACTIVE) {
                    return ui.getDisplayName();
                }
            }
        }

        Unit3 ui = GameClient.world.getSlot(team, (byte) 0);
        if (ui != null) {
            return ui.getDisplayName();
        }
        return "";
    }

}
