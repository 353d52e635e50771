/*
 * Decides one consensus value per instance the first time a is called: c computes a candidate, a
 * compare-and-set stores whichever candidate lands first, and every call, including later ones,
 * then passes its value together with that stored decision to b.
 */
package q

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal abstract class i5<T : Any> : co0() {

    @Volatile
    private var _consensus: Any? = h5.a

    override fun a(value: Any): Any? {
        var consensus = _consensus
        if (consensus === h5.a) {
            consensus = c(value as T)
            val cur = _consensus
            if (cur !== h5.a) { // consensus was already decided
                consensus = cur
            } else if (!a.compareAndSet(this, h5.a, consensus)) {
                consensus = _consensus
            }
        }
        b(value as T, consensus)
        return consensus
    }

    abstract fun c(value: T): Any?

    abstract fun b(value: T, decision: Any?)

    private companion object {
        val a =
            AtomicReferenceFieldUpdater.newUpdater(
                i5::class.java,
                Any::class.java,
                "_consensus"
            )
    }
}
