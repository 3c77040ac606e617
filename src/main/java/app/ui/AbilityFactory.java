/*
 * Builds ActionDef layouts by handing one of the static PackFile template sets, a second int
 * argument and an id array to the ActionBuilder singleton. Most methods hard-code both values.
 * Methods taking a variant or a boolean derive them by arithmetic, and createCustomLayout also
 * attaches two animations to its result. The static template fields are read on every call and are
 * not assigned anywhere in this class.
 */
package app.ui;

public final class AbilityFactory {

    public static ActionDef createOffsetLayout(int variant) {
        // Variant 1 gives 11 with ids {12, -1, -1, -1}, and variant 2 gives 13 with {14, -1, -1,
        // -1}; both values step by 2 per variant, so adjacent variants never share a value.
        return ActionBuilder.getInstance().create(templateSetA, variant * 2 + 9, new int[]{variant * 2 + 10, -1, -1, -1});
    }

    public static ActionDef createTripleLayout(int variant) {
        // Each variant uses three consecutive values: variant 2 gives 6 with ids {7, 8, -1, -1},
        // and variant 3 starts at 9.
        return ActionBuilder.getInstance().create(templateSetA, variant * 3, new int[]{variant * 3 + 1, variant * 3 + 2, -1, -1});
    }

    public static ActionDef createMainLayout() {
        return ActionBuilder.getInstance().create(templateSetMain, 0, new int[]{1, -1, -1, -1});
    }

    public static ActionDef createToggleLayout(boolean alt) {
        if (alt) {
            return ActionBuilder.getInstance().create(templateSetTq, 1, new int[]{8, 9, -1, -1});
        } else {
            return ActionBuilder.getInstance().create(templateSetTq, 0, new int[]{6, 7, -1, -1});
        }
    }

    public static ActionDef createTqLayout() {
        // This id array has three entries, while the other templateSetTq layouts pass four.
        return ActionBuilder.getInstance().create(templateSetTq, 3, new int[]{-1, 13, -1});
    }

    public static ActionDef createWideLayout() {
        return ActionBuilder.getInstance().createWithFlags(templateSetTq, 4, true, false, false, new int[]{18, 19, 20, -1});
    }

    public static ActionDef createSimpleLayout() {
        return ActionBuilder.getInstance().createWithFlags(templateSetTq, 27, true, true, false, new int[]{-1, -1, -1, -1});
    }

    public static ActionDef createSwitchLayout(int variant) {
        // Variant 1 gives ids {13, 14, 1}; only the first two ids depend on the variant, and the
        // last entry is 1 for every variant.
        return ActionBuilder.getInstance().create(templateSetSwitch, 0, new int[]{variant * 2 + 11, variant * 2 + 12, 1});
    }

    public static ActionDef createCustomLayout(int variant) {
        // Starts from an empty id array, then attaches two animations, each named from custom_ and
        // the loop index and each holding a single key frame.
        ActionDef def = ActionBuilder.getInstance().create(templateSetSwitch, 2, new int[0]);

        for (int i = 0; i < 2; ++i) {
            // The second key-frame value is (variant * 2 + i) * 0.125, so variant 1 yields 0.25
            // and then 0.375, and variant 3 yields 0.75 and then 0.875.
            KeyFrame[] kf = new KeyFrame[]{new KeyFrame(0.0f, (variant * 2 + i) * 0.125f, 1.0f, 1.0f)};
            def.addAnimation(Strings2.joinWithIndex("custom_", i), "geh", 0.05f, kf, false);
        }

        return def;
    }

    public static ActionDef createSwitchOffsetLayout(int variant) {
        // Variant 0 gives 19 with ids {23, 24}, and variant 1 gives 20 with {25, 26}; the second
        // argument steps by 1 but the ids step by 2.
        return ActionBuilder.getInstance().create(templateSetSwitch, variant + 19, new int[]{variant * 2 + 23, variant * 2 + 24});
    }

    public static ActionDef createXlLayout(boolean alt) {
        // When alt is true, offset is 2, the second argument is 1 and the ids are {5, 6}; when it
        // is false, they are 0, 0 and {3, 4}.
        int offset = (alt ? 1 : 0) * 2;
        return ActionBuilder.getInstance().create(templateSetXl, alt ? 1 : 0, new int[]{offset + 3, offset + 4});
    }

    public static ActionDef createXlDefaultLayout() {
        return ActionBuilder.getInstance().create(templateSetXl, 2, new int[]{7, -1, -1, -1});
    }

    public static ActionDef createSyncLayout() {
        return ActionBuilder.getInstance().create(templateSetSync, 0, new int[]{1, 3, 5, 7, 2, 4, 6, 8});
    }

    public static ActionDef createBLayout() {
        return ActionBuilder.getInstance().create(templateSetB, 0, new int[]{3, 4});
    }

    public static ActionDef createBAltLayout() {
        return ActionBuilder.getInstance().create(templateSetB, 1, new int[]{5, 6});
    }

    public static ActionDef createBThirdLayout() {
        return ActionBuilder.getInstance().create(templateSetB, 2, new int[]{7, 8});
    }

    public static ActionDef createIdLayout() {
        return ActionBuilder.getInstance().createWithFlags(templateSetId, 0, true, true, false, new int[]{4, 5, 6, 7, 8, 9, 10, 11});
    }

    public static ActionDef createIdToggleLayout(boolean alt) {
        // Here the mapping runs the other way from createXlLayout: alt gives offset 0, second
        // argument 2 and ids {12, 13}, while false gives offset 2, second argument 1 and ids {14,
        // 15}.
        int offset = alt ? 0 : 2;
        return ActionBuilder.getInstance().createWithFlags(templateSetId, alt ? 2 : 1, true, true, false, new int[]{offset + 12, offset + 13});
    }

    public static ActionDef createIdSingleLayout() {
        return ActionBuilder.getInstance().create(templateSetId, 16, new int[]{17});
    }

    public static ActionDef createIdAltLayout() {
        return ActionBuilder.getInstance().create(templateSetId, 3, new int[]{18});
    }

    public static ActionDef createPcLayout() {
        return ActionBuilder.getInstance().createWithFlags(templateSetPc, 0, false, false, false, new int[]{9, 11});
    }

    public static ActionDef createPcWideLayout() {
        return ActionBuilder.getInstance().createWithFlags(templateSetPc, 1, false, false, false, new int[]{8, 11, 12});
    }

    public static ActionDef createPcSingleLayout() {
        return ActionBuilder.getInstance().create(templateSetPc, 3, new int[]{23});
    }

    public static ActionDef createPcTripleLayout() {
        return ActionBuilder.getInstance().create(templateSetPc, 4, new int[]{9, 15, 19});
    }

    public static AbilityFactory getInstance() {
        return instance;
    }

    /**
     * Returned by getInstance; nothing in this class assigns it.
     */
    public static AbilityFactory instance;
    public static PackFile templateSetA;
    public static PackFile templateSetMain;
    public static PackFile templateSetTq;
    public static PackFile templateSetSwitch;
    public static PackFile templateSetXl;
    public static PackFile templateSetSync;
    public static PackFile templateSetB;
    public static PackFile templateSetId;
    public static PackFile templateSetPc;
}
