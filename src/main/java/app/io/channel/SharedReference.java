/*
 * Keeps an atomic count of shared copies in the volatile field n. The count is changed only
 * through COUNT_UPDATER, and a positive count means shared.
 */
package app.io.channel;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.refcount.RefCounted;

public final class SharedReference extends RefCounted {
	// Looks up the field "n" by name.
	public static final AtomicIntegerFieldUpdater<SharedReference> COUNT_UPDATER;
	public volatile int n;

	@Override
	public final boolean isShared() {
		return n > 0;
	}

	@Override
	public final boolean release() {
		// A count of zero means the object is not shared, so release returns false and leaves the
		// counter untouched.
		if (n == 0) {
			return false;
		}
		int remaining = COUNT_UPDATER.decrementAndGet(this);
		// Example: n is 1 and two releases both pass the zero check. One gets 0 and returns true.
		// The other gets -1, resets n to 0 and returns false. A lower value throws, reporting the
		// count as it was before this decrement.
		if (remaining < 0) {
			if (remaining != -1) {
				throw new IllegalStateException(("Shared copies count is negative: " + (remaining + 1)).toString());
			}
			n = 0;
			return false;
		}
		return true;
	}

	@Override
	public final void addRef() {
		COUNT_UPDATER.incrementAndGet(this);
	}

	static {
		// Renaming n breaks this reflective lookup during class initialization.
		COUNT_UPDATER = AtomicIntegerFieldUpdater.newUpdater(SharedReference.class, "n");
	}
}
