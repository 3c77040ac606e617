package app.ui;

public abstract class TextUtil2 {
    public static StringBuilder appendNumber(int stringId, StringBuilder builder, String suffix) {
        return builder.append(StringTable.getString(stringId)).append(suffix);
    }
}
