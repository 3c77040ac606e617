/*
 * Queues one battle message for an item-related action. The action is chosen by the ordinal of
 * actionType and, for ordinal 8, by subAction as well. Names come from the battle that the
 * ActionQueue carries. Languages accepted by WeaponRules.isSupported get Strings4.format in the
 * client language; all others get Strings4.formatCompat with a fixed id.
 */
package app.ui;

public final class ItemActionNotice extends LayerEntry {

    public final DialogKind actionType;
    public final byte itemIndex;
    public final byte subAction;

    @Override
    public final void apply(ActionQueue sendAction) {
        // Decides, for every branch below, whether the localized path or the formatCompat path is
        // used.
        boolean localized = WeaponRules.isSupported(GameClient.settings.language);
        // male is true only when the language equals 4, which selects message group 197; every
        // other language uses group 368.
        final boolean male = GameClient.settings.language == 4;
        final int messageGroup = male ? 197 : 368;
        
        String b0, b1;
        byte author;
        
        // The switch is on the enum ordinal, so reordering the DialogKind constants changes which
        // message each action produces.
        switch (this.actionType.ordinal()) {
            case 6: {
                b0 = sendAction.battle.getBattler(this.itemIndex).getName();
                // The opposing side is found by mapping itemIndex 0 to 1 and any other index to 0,
                // so an itemIndex of 2 also reads side 0, and slot 0 on that side is named.
                b1 = sendAction.battle.getSlot((byte)(this.itemIndex == 0 ? 1 : 0), (byte)0).getName(true);

                if (localized) {
                    author = GameClient.settings.language;
                    sendAction.add(Strings4.format(author, Category2.MESSAGES, messageGroup, 851, new String[]{b0, b1}));
                } else {
                    // The byte array has one entry per name argument: two entries here, and one
                    // entry in the single-name calls below.
                    sendAction.add(Strings4.formatCompat(200272, new byte[]{35, 6}, new String[]{b0, b1}));
                }
                break;
            }
            case 7: {
                b0 = sendAction.battle.getBattler(this.itemIndex).getName();
                b1 = sendAction.battle.getSlot((byte)(this.itemIndex == 0 ? 1 : 0), (byte)0).getName(true);

                if (localized) {
                    author = GameClient.settings.language;
                    sendAction.add(Strings4.format(author, Category2.MESSAGES, messageGroup, 854, new String[]{b0, b1}));
                } else {
                    sendAction.add(Strings4.formatCompat(200271, new byte[]{35, 6}, new String[]{b0, b1}));
                }
                break;
            }
            case 8:
                // Ordinal 8 names only slot 0 on itemIndex's own side, and this name is read
                // before subAction is checked.
                b0 = sendAction.battle.getSlot(this.itemIndex, (byte)0).getName(true);
                // A subAction outside 0 to 3 queues nothing, and the same holds for any ordinal
                // other than 6, 7 and 8.
                switch (this.subAction) {
                    case 0: {
                        if (localized) {
                            author = GameClient.settings.language;
                            sendAction.add(Strings4.format(author, Category2.MESSAGES, messageGroup, 842, new String[]{b0}));
                        } else {
                            sendAction.add(Strings4.formatCompat(200273, new byte[]{6}, new String[]{b0}));
                        }
                        break;
                    }
                    case 1: {
                        if (localized) {
                            author = GameClient.settings.language;
                            sendAction.add(Strings4.format(author, Category2.MESSAGES, messageGroup, 855, new String[]{b0}));
                        } else {
                            sendAction.add(Strings4.formatCompat(200274, new byte[]{6}, new String[]{b0}));
                        }
                        break;
                    }
                    case 2: {
                        if (localized) {
                            author = GameClient.settings.language;
                            sendAction.add(Strings4.format(author, Category2.MESSAGES, messageGroup, 852, new String[]{b0}));
                        } else {
                            sendAction.add(Strings4.formatCompat(200275, new byte[]{6}, new String[]{b0}));
                        }
                        break;
                    }
                    case 3: {
                        if (localized) {
                            author = GameClient.settings.language;
                            sendAction.add(Strings4.format(author, Category2.MESSAGES, messageGroup, 469, new String[]{b0}));
                        } else {
                            sendAction.add(Strings4.formatCompat(200148, new byte[]{15}, new String[]{b0}));
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    public ItemActionNotice(DialogKind actionType, byte itemIndex, byte subAction) {
        this.actionType = actionType;
        this.itemIndex = itemIndex;
        this.subAction = subAction;
    }
}
