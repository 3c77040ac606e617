package app.ui;

import java.util.ArrayList;

public abstract class ObjectPool {
	public final ArrayList pool;
	public final PoolListener listener;

	public ObjectPool(int capacity, PoolListener listener) {
		this.pool = new ArrayList(capacity);
		this.listener = listener;
	}

	public abstract Object create();

	public final Object obtain() {
		Object item = null;

		try {
			// Takes the oldest pooled object, else creates one. If that throws or yields null,
			// create runs again outside the try, so its exceptions propagate.
			item = this.pool.isEmpty()?this.create():this.pool.remove(0);
		} catch (Exception ignored) {
			// a fresh object is created below
		}

		if(item == null) {
			item = this.create();
		}

		PoolListener poolListener;
		// The listener is optional; each object handed out is reported to it.
		if((poolListener = this.listener) != null) {
			poolListener.onObtain(item);
		}

		return item;
	}

	/** Takes an object back for a later obtain, reset first when it can be. */
	public final void free(Object item) {
		if(item instanceof Resettable) {
			((Resettable) item).reset();
		}
		this.pool.add(item);
	}

	public final void freeAll(ActorList items) {
		for(int i = 0; i < items.size; ++i) {
			this.free(items.get(i));
		}
	}
}
