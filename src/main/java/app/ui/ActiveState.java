/*
 * Maps each activity state to a byte code and back, through a lookup table filled once when the
 * enum loads.
 */
package app.ui;

import java.util.Objects;

public enum ActiveState {
    NOT_ACTIVE((byte) 0),
    ACTIVE((byte) 1),
    POST_ACTIVE_TURNIN((byte) 2);

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();

    static {
        for (ActiveState activeState : values()) {
            BY_CODE.put(activeState.code, activeState);
        }
    }

    public byte code;

    ActiveState(byte code) {
        this.code = code;
    }

    public static ActiveState fromCode(byte code) {
        // Code -1 means no state and yields null. Any other code missing from the table throws,
        // with a message naming that code.
        if (code == -1) {
            return null;
        }
        return (ActiveState) Objects.requireNonNull(BY_CODE.get(code), Strings.builder("Undefined ").append(ActiveState.class.getSimpleName()).append(" ").append(code).toString());
    }
}
