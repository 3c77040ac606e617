package app.ui;

import java.util.Comparator;

/**
 * A variant of ActorList whose mutating methods copy the items array while it is shared,
 * so an array returned by {@link #shareArray()} is not modified.
 * <p>
 * Call {@link #release()} once the shared array is no longer needed.
 */
public final class CopyOnWriteArray extends ActorList {
	
	/**
	 * sharedArray is the array last handed out (null when none), spareArray is a cleared former
	 * shared array kept for reuse, and shareCount counts shareArray calls not yet released.
	 */
	public Object[] sharedArray;
	public Object[] spareArray;
	public int shareCount;
	
	public CopyOnWriteArray() {
		super();
	}
	
	public CopyOnWriteArray(final boolean ordered, final int capacity, final Class<?> arrayType) {
		super(ordered, capacity, arrayType);
	}
	
	public CopyOnWriteArray(final boolean ordered, final int capacity) {
		super(ordered, capacity);
	}
	
	public CopyOnWriteArray(final boolean ordered, final Object[] array, final int startIndex, final int count) {
		super(ordered, array, startIndex, count);
	}
	
	public CopyOnWriteArray(final Class<?> arrayType) {
		super(arrayType);
	}
	
	public CopyOnWriteArray(final int capacity) {
		super(capacity);
	}
	
	public CopyOnWriteArray(final Object[] array) {
		super(array);
	}
	
	public CopyOnWriteArray(final ActorList copyFrom) {
		super(copyFrom);
	}
	
	/**
	 * Returns the current items array and ensures it is not modified. Once the shared array is no longer needed,
	 * {@link #release()} should be called.
	 */
	public Object[] shareArray() {
		// If items is already shared this copies first, so each call returns an array distinct
		// from the one still shared.
		ensureUnshared();
		final Object[] array = items;
		sharedArray = array;
		shareCount++;
		return array;
	}
	
	/** Indicates the array returned by {@link #shareArray()} will no longer be modified by the caller. */
	public void release() {
		// Surplus calls never drive the count below zero.
		shareCount = Math.max(0, shareCount - 1);
		// With nothing shared, only the counter changes.
		if (sharedArray == null) return;
		/** When not reusing the array everywhere, remove the references so they can be garbage collected. **/
		if (sharedArray != items && shareCount == 0) {
			spareArray = sharedArray;
			final int size = spareArray.length;
			for (int index = 0; index < size; index++) {
				spareArray[index] = null;
			}
		}
		// From here on, mutators write items in place.
		sharedArray = null;
	}
	
	@Override
	public void insert(final int index, final Object value) {
		// Every mutator copies before delegating. A new mutating override needs the same call, or
		// it writes into the shared array.
		ensureUnshared();
		super.insert(index, value);
	}
	
	@Override
	public void replaceAt(final int index, final Object value) {
		ensureUnshared();
		super.replaceAt(index, value);
	}
	
	@Override
	public boolean removeValue(final Object value, final boolean identity) {
		ensureUnshared();
		return super.removeValue(value, identity);
	}
	
	@Override
	public Object removeAt(final int index) {
		ensureUnshared();
		return super.removeAt(index);
	}
	
	@Override
	public void deleteAt(final int index) {
		ensureUnshared();
		super.deleteAt(index);
	}
	
	@Override
	public boolean addAll(final ActorList other, final boolean append) {
		ensureUnshared();
		return super.addAll(other, append);
	}
	
	@Override
	public Object pop() {
		ensureUnshared();
		return super.pop();
	}
	
	@Override
	public void clear() {
		ensureUnshared();
		super.clear();
	}
	
	@Override
	public void sort(final Comparator comparator) {
		ensureUnshared();
		super.sort(comparator);
	}
	
	@Override
	public void shrink() {
		ensureUnshared();
		super.shrink();
	}
	
	@Override
	public void ensureCapacity(final int additionalCapacity) {
		ensureUnshared();
		super.ensureCapacity(additionalCapacity);
	}
	
	public void ensureUnshared() {
		/** If items is shared, copy items to either the spare array or a new array immediately so the
		 * sharedArray (which is the items array prior to copying) is not modified. **/
		if (sharedArray != null && sharedArray == items) {
			// The spare is reused only if it can hold size elements. Otherwise resize is asked for
			// the current length, which keeps capacity.
			if (spareArray != null && spareArray.length >= size) {
				System.arraycopy(items, 0, spareArray, 0, size);
				items = spareArray;
				// The spare is consumed so it is never handed out twice.
				spareArray = null;
			} else {
				resize(items.length);
			}
		}
	}
}
