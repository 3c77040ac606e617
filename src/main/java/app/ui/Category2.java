/*
 * Two categories, each carrying a one-byte code, with a static table that maps a code back to its
 * constant.
 */
package app.ui;

public enum Category2 {

    MESSAGES(0),
    STORYLINE(1);
    public final byte code;
    public static final ByteObjectMap LOOKUP = new ByteObjectMap();


    private Category2(int code) {
        this.code = (byte)code;
    }

    public static Category2 fromCode(byte code) {
        return (Category2)LOOKUP.get(code);
    }

    static {
        Category2[] values;
        int length = (values = values()).length;

        // Enum constants and then LOOKUP are initialised before this static block, so the table is
        // filled once at class load, before fromCode can be used.
        for(int i = 0; i < length; ++i) {
            Category2 category = values[i];
            LOOKUP.put(category.code, category);
        }

    }
}
