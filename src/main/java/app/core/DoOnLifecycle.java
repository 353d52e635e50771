/*
 * Wraps a Completable source so that caller-supplied callbacks run at each lifecycle stage:
 * subscription, error, completion, disposal, and a final step after termination. subscribeActual
 * subscribes the source with an inner observer. That observer receives the upstream signals and is
 * also the Disposable handed downstream. It keeps the upstream Disposable in a field and sets it
 * to DISPOSED when the subscribe callback fails; the later signal handlers check this to drop or
 * reroute late events. Callback failures after the terminal signal go to RxJavaUtils.onError,
 * since the downstream can no longer receive them.
 */
package app.core;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class DoOnLifecycle extends Completable {
    public final CompletableSource source;
    public final Action onAfterComplete;
    public final Consumer2<? super Throwable> onError;
    public final Action onComplete;
    public final Consumer2<? super Disposable> onSubscribe;
    public final Action onFinally;
    public final Action onDispose;

    public final class DoOnLifecycleObserver implements CompletableObserver, Disposable {
        public final CompletableObserver downstream;
        /**
         * Set in onSubscribe, and isDisposed and dispose rely on it being set there first.
         */
        public Disposable upstream;

        public DoOnLifecycleObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override // app.core.CompletionObserver
        public final void onSubscribe(Disposable disposable) {
            try {
                // If this callback throws, the upstream is disposed. The downstream still gets
                // onSubscribe with an empty Disposable before the error, because the observer
                // contract requires onSubscribe to come before any other signal.
                DoOnLifecycle.this.onSubscribe.accept(disposable);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                disposable.dispose();
                this.upstream = DisposableHelper.DISPOSED;
                CompletableObserver observer = this.downstream;
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(th);
                return;
            }
            // validate rejects a second onSubscribe while upstream is already set and disposes the
            // newcomer, so only the first subscription is forwarded.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override // app.core.CompletionObserver
        public final void onError(Throwable th) {
            // An error arriving after a failed subscribe callback is not delivered downstream a
            // second time; it goes to the global error handler instead.
            if (this.upstream == DisposableHelper.DISPOSED) {
                RxJavaUtils.onError(th);
                return;
            }
            try {
                DoOnLifecycle.this.onError.accept(th);
                // onAfterComplete also runs on the error path. If either callback throws, the
                // downstream gets a CompositeException holding both the original error and the
                // callback's error.
                DoOnLifecycle.this.onAfterComplete.run();
            } catch (Throwable th2) {
                Exceptions.throwIfFatal(th2);
                th = new CompositeException(th, th2);
            }
            // onFinally runs only after the downstream has its terminal signal, so its failure can
            // only be reported globally.
            this.downstream.onError(th);
            try {
                DoOnLifecycle.this.onFinally.run();
            } catch (Throwable th3) {
                Exceptions.throwIfFatal(th3);
                RxJavaUtils.onError(th3);
            }
        }

        @Override // app.core.CompletionObserver
        public final void onComplete() {
            // A completion arriving after a failed subscribe callback is dropped silently.
            if (this.upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                DoOnLifecycle.this.onComplete.run();
                DoOnLifecycle.this.onAfterComplete.run();
            } catch (Throwable th2) {
                Exceptions.throwIfFatal(th2);
                // If onComplete or onAfterComplete throws, the downstream receives that error
                // instead of completion, and onFinally is skipped.
                this.downstream.onError(th2);
                return;
            }
            this.downstream.onComplete();
            try {
                DoOnLifecycle.this.onFinally.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                RxJavaUtils.onError(th);
            }
        }

        @Override // app.core.Disposable
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override // app.core.Disposable
        public final void dispose() {
            try {
                // onDispose runs before the upstream is disposed, and a failure in it does not
                // stop the upstream disposal.
                DoOnLifecycle.this.onDispose.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                RxJavaUtils.onError(th);
            }
            this.upstream.dispose();
        }
    }

    public DoOnLifecycle(CompletableSource source, Consumer2<? super Disposable> onSubscribe, Consumer2<? super Throwable> onError, Action onComplete, Action onAfterComplete, Action onFinally, Action onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterComplete = onAfterComplete;
        this.onFinally = onFinally;
        this.onDispose = onDispose;
    }

    @Override // app.core.CompletionBase
    public final void subscribeActual(CompletableObserver observer) {
        // Each subscription gets its own observer, so the upstream field is per subscriber.
        this.source.subscribe(new DoOnLifecycleObserver(observer));
    }
}
