/*
 * Holds a result provider and the observers waiting for it. get reads the current provider's
 * value. addObserver either delivers the provider at once or queues the observer while the result
 * is still EmptyProvider.EMPTY. The volatile result allows a lock-free fast path, and observers is
 * changed only under this object's lock.
 */
package app.core;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

public class ObserverHolder<T> implements Provider2<T>, Callbacks<T> {
	@GuardedBy("this")
	public Callbacks.ResultCallback<T> observers;

	public static final int EMPTY_STATE;

	static {
		EMPTY_STATE = 0;
	}

	public volatile Provider2<T> result;

	public ObserverHolder(Callbacks.ResultCallback<T> observers, Provider2<T> result) {
		this.observers = observers;
		this.result = result;
	}

	public void addObserver(@NonNull Callbacks.ResultCallback<T> observer) {
		// Fast path without locking: once result is no longer EMPTY, the observer is called right
		// away.
		final Provider2<T> currentState = result;
		if (currentState != EmptyProvider.EMPTY) {
			observer.onResult(currentState);
			return;
		}

		Provider2<T> postState = null;
		synchronized (this) {
			// Checks again under the lock, because result may have been set between the first read
			// and taking the lock.
			final Provider2<T> currentState0 = result;
			if (currentState0 != EmptyProvider.EMPTY) {
				postState = currentState0;
			} else {
				// Chains the new observer onto the existing ones instead of replacing them.
				observers = new RequestEmitter(observers, observer);
			}
		}
		if (postState != null) {
			// Called outside the lock so the observer's callback does not run while the lock is
			// held.
			observer.onResult(postState);
		}
	}

	@Override
	public T get() {
		// Delegates to whatever provider is current, including EMPTY if no result has been set.
		return result.get();
	}
}
