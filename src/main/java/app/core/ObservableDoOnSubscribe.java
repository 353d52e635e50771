/*
 * Operator that forwards each subscription upstream, wrapping the downstream observer in a
 * LambdaDisposableObserver that carries the subscribe callback and the dispose action; items keep
 * their type.
 */
package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

public final class ObservableDoOnSubscribe<T> extends PublisherOperator<T, T> {
  public final Consumer2<? super Disposable> onSubscribe;
  public final Action onDispose;

  public ObservableDoOnSubscribe(Source<T> source, Consumer2<? super Disposable> onSubscribe, Action onDispose) {
    super(source);
    this.onSubscribe = onSubscribe;
    this.onDispose = onDispose;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
      source.subscribe(new LambdaDisposableObserver<>(observer, onSubscribe, onDispose));
  }
}
