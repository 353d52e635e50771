/*
 * Wraps a BehaviorSubject as a plain Observable, so new subscribers get the latest value at once.
 * It is paired with a mapper that records each value passing through a stream into such a subject.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

/**
 * A stream that keeps its last value: [emit] sends a value to the subscribers, [current] reads the
 * last one sent (null before the first). The server dialog's exchange steps its API level through it.
 */
class IndexSubject<T : Any> : Observable<T>() {
    private val subject = BehaviorSubject.create<T>()

    fun current(): T? = subject.value

    fun emit(value: T) = subject.onNext(value)

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
}

/**
 * Hands the model's value on and keeps it as [subject]'s current value, so the dialog's steps start
 * from the value the model holds. [kind] is the place of this mapper among the author's merged
 * mappers; the first commit builds only kind 2 (ChartNavigator's).
 */
class SelectedIndexMapper(private val subject: IndexSubject<Int>, @JvmField val kind: Int) : io.reactivex.functions.Function<Int, Int> {
    /**
     * A side effect inside map: for input 3, the subject's current() becomes 3 and 3 goes
     * downstream unchanged.
     */
    override fun apply(value: Int): Int {
        subject.emit(value)
        return value
    }
}
