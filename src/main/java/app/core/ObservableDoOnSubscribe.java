package app.core;

public final class ObservableDoOnSubscribe<T> extends PublisherOperator<T, T> {
  public final Consumer2<? super DisposableHandle> onSubscribe;
  public final ActionCallback onDispose;

  public ObservableDoOnSubscribe(Observable2<T> source, Consumer2<? super DisposableHandle> onSubscribe, ActionCallback onDispose) {
    super(source);
    this.onSubscribe = onSubscribe;
    this.onDispose = onDispose;
  }

  @Override
  public void subscribeActual(StreamObserver<? super T> observer) {
      // Each subscription gets its own wrapper, which holds the downstream observer plus the
      // onSubscribe and onDispose callbacks.
      source.subscribe(new LambdaDisposableObserver<>(observer, onSubscribe, onDispose));
  }
}
