package app.core;

/**
 * Base class for operators that wrap an upstream source.
 * @param <T> the upstream value type
 * @param <U> the output type
 */
public abstract class PublisherOperator<T, U> extends io.reactivex.Observable<U> {

  public final Source<T> source;

  /**
   * The source is stored as given; null is not rejected here.
   */
  public PublisherOperator(Source<T> source) {
    this.source = source;
  }
}
