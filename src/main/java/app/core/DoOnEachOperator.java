/*
 * An RxJava operator that runs side-effect callbacks for each signal before passing it on.
 * subscribeActual wraps the downstream observer in an EachObserver. The done flag lets only one
 * terminal event through and sends later errors to RxJavaUtils.onError. A failing callback becomes
 * an error signal, and onAfterTerminate runs after the downstream has seen its terminal event.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class DoOnEachOperator<T> extends PublisherOperator<T, T> {
    public final Consumer2<? super T> onNext;
    public final Consumer2<? super Throwable> onError;
    public final Action onComplete;
    public final Action onAfterTerminate;


    public DoOnEachOperator(Source<T> source, Consumer2<? super T> onNext, Consumer2<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
        super(source);
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {

        source.subscribe(new EachObserver<>(observer, this.onNext, this.onError, this.onComplete, this.onAfterTerminate));
    }

    public static final class EachObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final Consumer2<? super T> onNext;
        public final Consumer2<? super Throwable> onError;
        public final Action onComplete;
        public final Action onAfterTerminate;
        public Disposable upstream;
        /**
         * Becomes true once a terminal signal is passed on; later onNext, onComplete and onError
         * calls are ignored or reported globally.
         */
        public boolean done;

        public EachObserver(Observer<? super T> observer, Consumer2<? super T> nextConsumer, Consumer2<? super Throwable> errorConsumer, Action completeAction, Action afterTerminateAction) {
            this.downstream = observer;
            this.onNext = nextConsumer;
            this.onError = errorConsumer;
            this.onComplete = completeAction;
            this.onAfterTerminate = afterTerminateAction;
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                try {
                    // Runs before done is set, so if it throws, onError still sees done as false
                    // and delivers that failure downstream instead of completion.
                    this.onComplete.run();
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    // Exceptions.throwIfFatal rethrows fatal errors such as VirtualMachineError
                    // instead of turning them into signals.
                    onError(th);
                    return;
                }
                this.done = true;
                this.downstream.onComplete();

                try {
                    // The downstream has already terminated, so a failure here can only go to the
                    // global handler.
                    this.onAfterTerminate.run();
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    RxJavaUtils.onError(th);
                }

            }
        }

        @Override
        public void onError(Throwable th) {
            // A second terminal signal cannot go downstream and is reported globally instead.
            if (this.done) {
                RxJavaUtils.onError(th);
            } else {
                // Marked terminated before the callback runs, so any signal raised during the
                // callback is treated as late.
                this.done = true;
                try {
                    this.onError.accept(th);
                } catch (Throwable th1) {
                    Exceptions.throwIfFatal(th1);
                    // If the stream fails with an IOException and the callback throws an
                    // IllegalStateException, the downstream receives one CompositeException
                    // holding both.
                    th = new CompositeException(th, th1);
                }


                this.downstream.onError(th);

                try {
                    this.onAfterTerminate.run();
                } catch (Throwable th2) {
                    Exceptions.throwIfFatal(th2);
                    RxJavaUtils.onError(th2);
                }

            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {

            // validate rejects a second subscription while upstream is already set.
            if (DisposableHelper.validate(this.upstream, disposable)) {

                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }

        }


        @Override
        public void dispose() {
            // Delegates to upstream, so dispose and isDisposed require that onSubscribe has run
            // first.
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }


        @Override
        public void onNext(T object) {

            if (!this.done) {

                try {
                    this.onNext.accept(object);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // Cancels the source before reporting, so no further items arrive after a
                    // callback failure.
                    this.upstream.dispose();
                    onError(e);
                    return;
                }
                // An item reaches the downstream only after the onNext callback accepted it
                // without throwing.
                this.downstream.onNext(object);
            }
        }

    }
}
