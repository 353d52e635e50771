/*
 * Observable operator that subscribes to its source and forwards every signal unchanged to the
 * downstream observer. The inner observer serves as the downstream's disposable, so dispose and
 * isDisposed go straight to the upstream subscription.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

public final class PassThroughObservable<T> extends PublisherOperator<T, T> {

	public PassThroughObservable(Source<T> source) {
		super(source);
	}

	@Override
	public void subscribeActual(Observer<? super T> observer) {
		source.subscribe(new PassThroughObserver<>(observer));
	}

	public static final class PassThroughObserver<T> implements Observer<T>, Disposable {

		public final Observer<? super T> downstream;
		public Disposable upstream;

		public PassThroughObserver(Observer<? super T> downstream) {
			this.downstream = downstream;
		}

		@Override
		public void onComplete() {
			downstream.onComplete();
		}

		@Override
		public void onError(Throwable t) {
			downstream.onError(t);
		}

		@Override
		public void onSubscribe(Disposable d) {
			// validate rejects a second subscription: if upstream is already set, it disposes the
			// new one and reports a protocol error. Downstream therefore receives onSubscribe only
			// once.
			if (DisposableHelper.validate(upstream, d)) {
				upstream = d;
				downstream.onSubscribe(this);
			}
		}

		@Override
		public void dispose() {
			// Works only after onSubscribe has stored upstream; before that, upstream is null.
			upstream.dispose();
		}

		@Override
		public void onNext(T value) {
			downstream.onNext(value);
		}

		@Override
		public boolean isDisposed() {
			return upstream.isDisposed();
		}
	}
}
