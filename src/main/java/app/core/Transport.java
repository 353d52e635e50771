/*
 * Abstracts where a Runnable runs: each implementer decides how execute schedules or runs it.
 */
package app.core;

public interface Transport {
    void execute(Runnable runnable);
}
