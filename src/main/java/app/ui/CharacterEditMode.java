package app.ui;

/**
 * Why the character editor is open. The code goes to the server with the result.
 */
public enum CharacterEditMode {
    CREATION(0),
    CUSTOMIZATION(1),
    REMODEL(2),
    STYLIST(3),
    STYLIST_FULL(4);

    public static final CharacterEditMode[] VALUES = values();
    public final byte code;

    private CharacterEditMode(int code) {
        this.code = (byte) code;
    }

    public final boolean isNotCustomization() {
        return this != CUSTOMIZATION;
    }
}
