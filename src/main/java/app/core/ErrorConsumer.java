/*
 * Consumer that casts its argument to Throwable and does nothing more; the two shared instances
 * differ only in mode, and both branches of accept behave alike.
 */
package app.core;

public final class ErrorConsumer implements Consumer2 {

  public static final ErrorConsumer IGNORE_ERRORS = new ErrorConsumer(0);

  public static final ErrorConsumer IGNORE_ERRORS_ALT = new ErrorConsumer(1);

  public final int mode;

  public ErrorConsumer(int mode) {
    this.mode = mode;
  }

  @Override
  public final void accept(Object o) {
    switch (mode) {
      case 0: {
        Throwable t = (Throwable) o;
        return;
      }
      default: {
        Throwable t = (Throwable) o;
        return;
      }
    }
  }
}
