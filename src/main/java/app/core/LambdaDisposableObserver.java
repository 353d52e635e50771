/*
 * Wraps a downstream observer so that a subscribe hook sees the upstream disposable first and a
 * dispose action runs when the chain is cancelled. upstream doubles as the terminal flag: once it
 * is swapped for DISPOSED, later completes and disposes do nothing and later errors go to the
 * global RxJava error handler. onSubscribe must run before isDisposed, which reads upstream
 * without a null check.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class LambdaDisposableObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public final Consumer2<? super Disposable> onSubscribeHook;
    public final Action disposeAction;
    public Disposable upstream;

    public LambdaDisposableObserver(Observer<? super T> downstream, Consumer2<? super Disposable> onSubscribeHook, Action disposeAction) {
        this.downstream = downstream;
        this.onSubscribeHook = onSubscribeHook;
        this.disposeAction = disposeAction;
    }

    @Override
    public void dispose() {
        Disposable disposable = this.upstream;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        if (disposable != disposableHelper) {
            this.upstream = disposableHelper;
            try {
                // The action runs before the upstream is disposed; non-fatal failures are reported
                // globally, so the upstream is still disposed afterwards.
                this.disposeAction.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                RxJavaPlugins.onError(th);
            }
            disposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public void onComplete() {
        Disposable disposable = this.upstream;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        if (disposable != disposableHelper) {
            this.upstream = disposableHelper;
            this.downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable th) {
        Disposable disposable = this.upstream;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        if (disposable != disposableHelper) {
            this.upstream = disposableHelper;
            this.downstream.onError(th);
            return;
        }
        RxJavaPlugins.onError(th);
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // If the hook throws, the new upstream is disposed and the downstream gets onSubscribe
        // with an empty disposable followed by the error, so it never sees this wrapper.
        try {
            this.onSubscribeHook.accept(disposable);
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            disposable.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(th, this.downstream);
            return;
        }
        // validate rejects a second subscription by disposing the newcomer and reporting it, so
        // downstream.onSubscribe runs at most once.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }
}
