/*
 * Scheduled task that runs a wrapped Runnable and resets its handler afterwards, even when the
 * Runnable throws; toString shows the runnable's class, hex address, timestamp and handler.
 */
package app.core

internal class ScheduledRunnableTask(
    val task: Runnable,
    timestamp: Long,
    handler: Reloadable
) : ScheduledTask(timestamp, handler) {
    override fun run() {
        try {
            task.run()
        } finally {
            handler.reset()
        }
    }

    override fun toString(): String {
        return StringBuilder()
            .append("Task[").append(CoroutineUtils.simpleClassName(task)).append('@').append(CoroutineUtils.hexAddress(task))
            .append(", ").append(timestamp)
            .append(", ").append(handler)
            .append(']')
            .toString()
    }
}
