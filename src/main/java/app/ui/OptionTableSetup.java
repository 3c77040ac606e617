/*
 * Fills the shared room-version TableStore with numbered option tables in one pass: int tables of
 * ids and string tables of labels. Most tables are literals, and some are derived from Rank, Tint,
 * ZodiacSign and OnlineUtils. Tables 10 to 14 are built as OptionTable objects and registered in
 * slots[10]. At the end, tables already held in slots[0] are copied under keys from 120, and so
 * are two from slots[1] when login flag 1 is set. The static arrays and Strings4 must be ready
 * before setupPacketTables is called, because every value is read at that moment.
 */
package app.ui;

public abstract class OptionTableSetup {
    /**
     * Fills TableStore.roomVersion with option tables keyed by byte id. Most lists end with id 53
     * or Strings4.text(53) as their last entry.
     */
    public static void setupPacketTables() {
        // store is only a local alias. Every write goes to TableStore.roomVersion, which is read
        // again at each reassignment, so the whole method fills that one shared object.
        TableStore store = TableStore.roomVersion;
        // Table 0 is a fixed pair of ids with no trailing 53.
        store.setIntArray((byte) 0, new int[]{90000, 90001});
        Rank[] ranks = Rank.all;
        // There is one slot per rank, but which slot a rank fills is set below by its levelId, not
        // by its position in Rank.all.
        int[] rankIds = new int[ranks.length];
        for (Rank rank : ranks) {
            byte levelId = rank.levelId;
            // Indexed by levelId, not loop order, so every levelId must lie in 0..ranks.length-1.
            // A repeated id overwrites and a gap stays 0. Example: levelId 3 stores 180003.
            rankIds[levelId] = levelId + 180000;
        }
        TableStore.roomVersion.setIntArray((byte) 1, rankIds);
        // Unlike the rank table, this one follows array order: slot i belongs to Tint.tints[i],
        // and repeated base ids are kept.
        int[] tintIds = new int[Tint.tints.length];
        for (int i = 0; i < Tint.tints.length; i++) {
            // Offset per tint base id: baseId 7 becomes 230007.
            tintIds[i] = Tint.tints[i].baseId + 230000;
        }
        store = TableStore.roomVersion;
        store.setIntArray((byte) 2, tintIds);
        // Tables 3 to 6 are literal id lists, each ending with 53.
        store.setIntArray((byte) 3, new int[]{2351, 2352, 2353, 53});
        store.setIntArray((byte) 4, new int[]{16801006, 16801018, 16801007, 53});
        store.setIntArray((byte) 5, new int[]{3055, 8558, 53});
        store.setIntArray((byte) 6, new int[]{16802003, 16801018, 16801007, 53});
        // One extra slot holds the trailing text(53) label, so 4 visible tints give 5 labels.
        int labelCount = Tint.visible.length + 1;
        String[] tintLabels = new String[labelCount];
        for (int i = 0; i < labelCount; i++) {
            tintLabels[i] = i == labelCount - 1 ? Strings4.text(53) : Tint.visible[i].getText();
        }
        store = TableStore.roomVersion;
        store.setStringArray((byte) 7, tintLabels);
        // Table 8 reverses the usual order: text(53) comes first, followed by one more label.
        store.setStringArray((byte) 8, new String[]{Strings4.text(53), Strings4.text(150019)});
        store.setIntArray((byte) 9, new int[]{16779028, 16779029, 53});
        // Tables 10..14: every online entry except the excluded one, followed by 53
        for (byte excluded = 0; excluded < 5; excluded++) {
            // A capacity of five fits every value the inner loop can add. For example, if the
            // first five online values are 0, 1, 2, 3, 4 and excluded is 2, ids becomes 250000,
            // 250001, 250003, 250004 and then 53: five entries with no growth.
            int[] ids = new int[5];
            int count = 0;
            // Only the first five entries are read, so OnlineUtils.all needs at least five.
            byte[] online = OnlineUtils.all;
            for (int i = 0; i < 5; i++) {
                byte value = online[i];
                // Every entry equal to excluded is dropped, even when it repeats; repeats of other
                // values all stay.
                if (value != excluded) {
                    if (count + 1 > ids.length) {
                        int[] old = ids;
                        ids = new int[Math.max(old.length << 1, count + 1)];
                        System.arraycopy(old, 0, ids, 0, old.length);
                    }
                    // Online value 2 becomes 250002.
                    ids[count++] = value + 250000;
                }
            }
            // This fires only when all five online values differ from excluded. Count 5 grows the
            // array to 10, then trimmed holds 6 entries.
            if (count + 1 > ids.length) {
                int[] old = ids;
                ids = new int[Math.max(old.length << 1, count + 1)];
                System.arraycopy(old, 0, ids, 0, old.length);
            }
            // The trailing 53 is stored as is, without the 250000 offset.
            ids[count++] = 53;
            // trimmed drops the unused tail of ids, so the table holds exactly count ids.
            int[] trimmed = new int[count];
            System.arraycopy(ids, 0, trimmed, 0, count);
            // The table id is excluded + 10, so excluded 0 gives table 10 and excluded 4 gives
            // table 14.
            OptionTable table = new OptionTable((byte) (excluded + 10), trimmed);
            // The default is the last entry, the trailing 53. Table ids run 10..14 and all go into
            // slots[10].
            table.defaultIndex = trimmed.length - 1;
            SlotTables.register(TableStore.roomVersion.slots[10], table);
        }
        store = TableStore.roomVersion;
        store.setIntArray((byte) 20, new int[]{16804101, 16804102, 53});
        store.setIntArray((byte) 21, new int[]{5500, 53});
        // Tables 22 to 24 put 53 first instead of last.
        store.setIntArray((byte) 22, new int[]{53, 16800056, 16800055});
        store.setIntArray((byte) 23, new int[]{53, 16804123, 16804122});
        store.setIntArray((byte) 24, new int[]{53, 16804123});
        // String tables 25 to 36 look up their labels through Strings4 here, at setup. The first
        // two entries of 25 to 28 pass text(2300) to textWith together with another text id.
        store.setStringArray((byte) 25, new String[]{
            Strings4.textWith(16804101, Strings4.text(2300)),
            Strings4.textWith(16804102, Strings4.text(2300)),
            Strings4.text(16804127),
            Strings4.text(16804128),
            Strings4.text(53)
        });
        // Table 26 matches 25 in its first two labels but ends with text(51) instead of text(53).
        store.setStringArray((byte) 26, new String[]{
            Strings4.textWith(16804101, Strings4.text(2300)),
            Strings4.textWith(16804102, Strings4.text(2300)),
            Strings4.textWith(16804135, Strings4.text(16804127)),
            Strings4.textWith(16804135, Strings4.text(16804128)),
            Strings4.text(51)
        });
        store.setStringArray((byte) 27, new String[]{
            Strings4.textWith(16804101, Strings4.text(2300)),
            Strings4.textWith(16804102, Strings4.text(2300)),
            Strings4.text(16804140),
            Strings4.text(16804129),
            Strings4.text(53)
        });
        store.setStringArray((byte) 28, new String[]{
            Strings4.textWith(16804101, Strings4.text(2300)),
            Strings4.textWith(16804102, Strings4.text(2300)),
            Strings4.text(53)
        });
        store.setStringArray((byte) 29, new String[]{
            Strings4.text(16805039),
            Strings4.text(16805038),
            Strings4.text(53)
        });
        store.setStringArray((byte) 30, new String[]{
            Strings4.text(5843),
            Strings4.text(2300),
            Strings4.text(53)
        });
        // Same layout as the tint labels: one label per sign plus a trailing text(53).
        int signCount = ZodiacSign.VALUES.length + 1;
        String[] signLabels = new String[signCount];
        for (int i = 0; i < signCount; i++) {
            // Signs take their label from toString, while tints use getText.
            signLabels[i] = i == signCount - 1 ? Strings4.text(53) : ZodiacSign.VALUES[i].toString();
        }
        store = TableStore.roomVersion;
        store.setStringArray((byte) 31, signLabels);
        store.setStringArray((byte) 32, new String[]{
            Strings4.text(1135),
            Strings4.text(16804123),
            Strings4.text(53)
        });
        // The three entries differ only in the first argument, "x3", "x2" or "x1", which is passed
        // with text(245094) to text 8601.
        store.setStringArray((byte) 33, new String[]{
            Strings4.textWithArgs(8601, new String[]{"x3", Strings4.text(245094)}),
            Strings4.textWithArgs(8601, new String[]{"x2", Strings4.text(245094)}),
            Strings4.textWithArgs(8601, new String[]{"x1", Strings4.text(245094)}),
            Strings4.text(53)
        });
        store.setStringArray((byte) 34, new String[]{
            Strings4.text(16780444),
            Strings4.text(16780445),
            Strings4.text(53)
        });
        store.setStringArray((byte) 35, new String[]{
            Strings4.text(16780444),
            Strings4.text(16780445),
            Strings4.text(16780446),
            Strings4.text(53)
        });
        store.setStringArray((byte) 36, new String[]{
            Strings4.text(1177),
            Strings4.text(16804123),
            Strings4.textWith(16805053, Strings4.text(6601)),
            Strings4.text(53)
        });
        store.setIntArray((byte) 37, new int[]{5494, 5500, 53});
        store.setIntArray((byte) 38, new int[]{5494, 53});
        // Indices 0..11 of text 428, twelve labels in order.
        store.setStringArray((byte) 39, new String[]{
            Strings4.textAt(428, 0),
            Strings4.textAt(428, 1),
            Strings4.textAt(428, 2),
            Strings4.textAt(428, 3),
            Strings4.textAt(428, 4),
            Strings4.textAt(428, 5),
            Strings4.textAt(428, 6),
            Strings4.textAt(428, 7),
            Strings4.textAt(428, 8),
            Strings4.textAt(428, 9),
            Strings4.textAt(428, 10),
            Strings4.textAt(428, 11)});
        store.setIntArray((byte) 40, new int[]{16780177, 53});
        store.setIntArray((byte) 41, new int[]{16780177, 16780178, 53});
        // Copies whatever slots[0] holds under keys 0..6 to keys 120..126, reusing its strings.
        // Absent keys are skipped.
        for (byte index = 0; index < 7; index++) {
            byte dest = (byte) (index + 120);
            TableStore current = TableStore.roomVersion;
            OptionTable data = current.slots[0].data.get(index);
            if (data != null) {
                OptionTable copy = new OptionTable(dest, data.strings);
                // The copy is registered back into the slot it was read from, so slots[0] ends up
                // holding both key k and key k + 120.
                SlotTables.register(current.slots[0], copy);
            }
        }
        // Only with flag 1: slots[1] keys 12 and 8 are copied to 120 and 121. A missing source
        // skips just that copy.
        if (GameClient.loginState.has((byte) 1)) {
            TableStore current = TableStore.roomVersion;
            OptionTable data = current.slots[1].data.get((byte) 12);
            if (data != null) {
                OptionTable copy = new OptionTable((byte) 120, data.strings);
                // As with slots[0], the copies go back into slots[1], beside their sources.
                SlotTables.register(current.slots[1], copy);
            }
            OptionTable data2 = current.slots[1].data.get((byte) 8);
            if (data2 != null) {
                OptionTable copy2 = new OptionTable((byte) 121, data2.strings);
                SlotTables.register(current.slots[1], copy2);
            }
        }
    }
}
