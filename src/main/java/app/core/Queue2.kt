/*
 * Fronts a chain of LockFreeQueue segments held in the volatile _cur field. Each operation works
 * on the segment it reads from _cur and, on some outcomes, swings _cur to cur.next() with a
 * compare-and-set through updater before looping again.
 */
package app.core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class Queue2<E : Any>(singleConsumer: Boolean) {
  @Volatile
  @JvmField
  var _cur: Any = LockFreeQueue<E>(
    8,
    singleConsumer
  )

  fun close() {
    while (true) {
      val cur = _cur as LockFreeQueue<E>
      if (cur.close()) return
      // A failed compare-and-set means another thread already moved _cur; the loop rereads it
      // either way.
      updater.compareAndSet(this, cur, cur.next())
    }
  }

  @Suppress("UNCHECKED_CAST")
  val size: Int get() = (_cur as LockFreeQueue<E>).size

  fun addLast(element: E): Boolean {
    while (true) { // lock-free loop on cur
      val cur = _cur as LockFreeQueue<E>
      val result = cur.addLast(element)
      when (result) {
        0 -> return true
        1 -> {
          updater.compareAndSet(this, cur, cur.next())
        }
        2 -> return false
      }
    }
  }

  fun removeFirstOrNull(): E? {
    while (true) {
      val cur = _cur as LockFreeQueue<E>
      val result = cur.removeFirstOrNull()
      if (result !== LockFreeQueue.REMOVE_FROZEN) {
        return result as E?
      }
      updater.compareAndSet(this, cur, cur.next())
    }
  }
}

/**
 * The updater finds _cur by name, so renaming that field breaks this at class load.
 */
private val updater = AtomicReferenceFieldUpdater.newUpdater(
  Queue2::class.java, Any::class.java, "_cur"
)
