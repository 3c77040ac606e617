/*
 * Wraps an IPv4 address as one int; equality and hashing use those bits alone, and toString prints
 * the dotted form.
 */
package app.ui;

import java.io.Serializable;

/**
 * An IPv4 address as its 32 bits, ordered as an unsigned number.
 */
public final class Endpoint implements Serializable {
    public static final long serialVersionUID = 1L;
    public final int bits;

    public Endpoint(final int bits) {
        this.bits = bits;
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof Endpoint && ((Endpoint) o).bits == this.bits;
    }

    @Override
    public final int hashCode() {
        return this.bits;
    }

    @Override
    public final String toString() {
        return (this.bits >>> 24) + "." + (this.bits >>> 16 & 0xFF) + "." + (this.bits >>> 8 & 0xFF) + "." + (this.bits & 0xFF);
    }
}
