/*
 * Wraps a byte-keyed map so that every read, write, clear, equality, hash, string and
 * serialization call runs while holding one monitor.
 */
package app.ui;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class SynchronizedMap implements ByteKeyedMap, Serializable {
    private static final long serialVersionUID = 1978198479659022715L;
    public final ByteKeyedMap delegate;
    /**
     * The lock is this wrapper, so code that synchronizes on the instance excludes all of these
     * methods. Compound steps such as containsKey then put are atomic only inside such a block.
     */
    public final SynchronizedMap lock;

    /**
     * Requires the argument to be a ByteKeyedMap, since it is stored as that type.
     */
    public SynchronizedMap(ByteObjectMap m) {
        this.delegate = m;
        this.lock = this;
    }

    /**
     * Holding the lock during default serialization keeps the delegate from changing mid-write.
     * The delegate is written as a field, so it must itself be Serializable.
     */
    private void writeObject(ObjectOutputStream stream) throws
            IOException {
        synchronized (lock) {
            stream.defaultWriteObject();
        }
    }

    public final int size() {
        synchronized (lock) {
            return delegate.size();
        }
    }

    public final boolean containsKey(final byte key) {
        synchronized (lock) {
            return delegate.containsKey(key);
        }
    }

    public final Object get(final byte key) {
        synchronized (lock) {
            return delegate.get(key);
        }
    }

    public final Object put(final byte key, final Object value) {
        synchronized (lock) {
            return delegate.put(key, value);
        }
    }

    public final Object remove(final byte id) {
        synchronized (lock) {
            return delegate.remove(id);
        }
    }

    public final void clear() {
        synchronized (lock) {
            this.delegate.clear();
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Equality and hash are the delegate's, computed under the lock; the argument is passed to
        // the delegate unchanged.
        synchronized (lock) {
            return this.delegate.equals(o);
        }
    }

    @Override
    public final int hashCode() {
        synchronized (lock) {
            return this.delegate.hashCode();
        }
    }

    @Override
    public final String toString() {
        synchronized (lock) {
            return this.delegate.toString();
        }
    }
}
