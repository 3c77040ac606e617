package app.ui;

/**
 * How an item is used, in the field or in battle, as the server codes it: directly, by picking a
 * unit to teach or to use a skill on, or not at all. Unknown codes count as NOT_USABLE.
 */
public enum UseType {
    NOT_USABLE(0),
    DEFAULT(1),
    TEACH_SKILL(2),
    SKILL(3);

    public final byte code;

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();
    static {
        for (UseType type : UseType.values()) {
            BY_CODE.put(type.code, type);
        }
    }

    UseType(int code) {
        this.code = (byte) code;
    }
}
