/*
 * Base for okio sinks that forward to a wrapped sink; timeout and toString come from the delegate,
 * while writing is left to subclasses.
 */
package app.core;

import okio.Sink;
import okio.Timeout;

public abstract class DelegatingWrapper implements Sink {

  public final Sink delegate;

  public DelegatingWrapper(Sink delegate) {
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  @Override public Timeout timeout() {
    return delegate.timeout();
  }

  @Override public String toString() {
    return getClass().getSimpleName() + "(" + delegate.toString() + ")";
  }
}
