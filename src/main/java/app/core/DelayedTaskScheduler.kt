package app.core

import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.EventLoopImplBase
import java.util.concurrent.locks.LockSupport

/**
 * Puts delayed coroutine tasks straight into DefaultExecutor's delayed queue and wakes its thread
 * when needed.
 */
internal abstract class DelayedTaskScheduler : EventLoopBase() {

    abstract val thread: Thread

    fun enqueueDelayed(timeNanos: Long, task: EventLoopImplBase.DelayedTask) {
        val executor = DefaultExecutor

        when (scheduleAction(timeNanos, task)) {
            ACTION_SHUTDOWN -> {
                // l'executor est termine : on lui redonne la tache
                executor.enqueueDelayed(timeNanos, task)
            }

            ACTION_DELAYED -> {
                // reveiller la thread si la tache est maintenant en tete de la file
                val currentHead = (executor._delayed as EventLoopImplBase.DelayedTaskQueue?)?.peek()
                // Unparking is needed only when the new task became the head of the queue, because
                // that shortens the sleeping thread's wait. The calling thread never unparks
                // itself.
                if (currentHead === task) {
                    val thread = executor.thread
                    if (Thread.currentThread() != thread) {
                        LockSupport.unpark(thread)
                    }
                }
            }

            ACTION_DISPOSED -> {
                // tache deja annulee : ne rien faire
            }

            else -> throw IllegalStateException("unexpected result")
        }
    }

    /**
     * Ajoute la tache a la file differee de l'executor et renvoie le resultat de l'operation
     */
    private fun scheduleAction(timeNanos: Long, task: EventLoopImplBase.DelayedTask): Int {
        val executor = DefaultExecutor
        // An executor that has completed accepts no new tasks.
        if (executor._isCompleted != 0) return ACTION_SHUTDOWN
        val delayedQueue = executor._delayed as EventLoopImplBase.DelayedTaskQueue? ?: run {
            // A race may create the queue twice. compareAndSet keeps the first one, and that queue
            // is re-read below.
            EventLoopImplBase.`_delayed$FU`.compareAndSet(executor, null, EventLoopImplBase.DelayedTaskQueue(timeNanos))
            executor._delayed!! as EventLoopImplBase.DelayedTaskQueue
        }

        synchronized(task) {
            // A task that is already disposed is dropped without being queued.
            if (task._heap === TaskStates.DISPOSED) return ACTION_DISPOSED

            synchronized(delayedQueue) {
                val head = delayedQueue.peek()
                // Completion is checked again under the queue lock because the executor may have
                // finished since the first check.
                if (executor._isCompleted != 0) return ACTION_SHUTDOWN

                if (head == null) {
                    delayedQueue.timeNow = timeNanos
                } else {
                    // garder le temps de la premiere tache a s'executer
                    val first = head.nanoTime
                    // Times are compared by their difference so that nanoTime overflow is handled.
                    // For head 100 and new 80, min is 80.
                    val min = if (first - timeNanos >= 0) timeNanos else first

                    // timeNow only moves forward.
                    if (min - delayedQueue.timeNow > 0) {
                        delayedQueue.timeNow = min
                    }
                }

                // la tache ne peut pas etre planifiee avant le temps de la file
                if (task.nanoTime - delayedQueue.timeNow < 0) task.nanoTime = delayedQueue.timeNow

                delayedQueue.addImpl(task)
                return ACTION_DELAYED
            }
        }
    }

    private companion object {
        // Constantes de retour de scheduleAction
        const val ACTION_DELAYED = 0
        const val ACTION_SHUTDOWN = 1
        const val ACTION_DISPOSED = 2
    }
}
