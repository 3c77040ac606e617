/*
 * Pairs a name with an optional Base64 payload. Equality compares only the names, ignoring case,
 * and toString returns the name.
 */
package app.ui;

public final class LookupKey {
    public String name;
    public byte[] payload;
    public boolean decoded;

    /**
     * decoded becomes true only when decoding returns non-null without throwing. Invalid input
     * leaves payload null and decoded false.
     */
    public LookupKey(String name, String encoded) {
        this.decoded = false;
        this.payload = null;
        this.name = name;

        if (encoded != null) {
            try {
                this.payload = Base64.decode(encoded);
                this.decoded = this.payload != null;
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LookupKey)) {
            return false;
        }
        return ((LookupKey) other).name.equalsIgnoreCase(this.name);
    }

    @Override
    public final String toString() {
        return name;
    }
}
