/*
 * Callback with a single argument-free notification that some work has finished.
 */
package app.core;

public interface FinishListener {
  void onFinished();
}
