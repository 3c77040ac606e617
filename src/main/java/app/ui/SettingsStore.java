/*
 * Writes IntIntMap contents into ClientSettings as flat key,value text. Two entry points share one
 * encoder, one for field flags and one for range flags.
 */
package app.ui;

/**
 * Keeps the session's field flags in the client's settings (ClientSettings.fieldFlagData), in
 * the comma-separated "key,value,..." form that GameSession.getFieldFlag reads back.
 */
public final class SettingsStore {
    private SettingsStore() {
    }

    public static void save(IntIntMap flags) {
        ClientSettings.setFieldFlagData(encode(flags));
    }

    /** The range flags, kept the same way in ClientSettings.rangeFlagData for GameSession.getRangeFlag. */
    public static void saveRanges(IntIntMap flags) {
        ClientSettings.setRangeFlagData(encode(flags));
    }

    /**
     * Only occupied slots (state 1) are written, in slot order. A map holding 3→7 and 5→1 can give
     * "3,7,5,1", and an empty map gives "".
     */
    private static String encode(IntIntMap flags) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < flags.keys.length; i++) {
            if (flags.states[i] == 1) {
                data.append(data.length() > 0 ? "," : "").append(flags.keys[i]).append(',').append(flags.values[i]);
            }
        }
        return data.toString();
    }
}
