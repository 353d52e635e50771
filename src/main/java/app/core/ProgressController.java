/*
 * Lets a caller report a long progress value or cancel the tracked operation.
 */
package app.core;

public interface ProgressController {
    void cancel();

    void setProgress(long progress);
}
