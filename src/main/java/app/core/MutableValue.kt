/*
 * Keeps the latest value in a BehaviorSubject and forwards every subscription to it, so setters
 * and observers share one current value.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

/**
 * A value that can be set and observed: each new value is emitted, and a new subscriber first
 * receives the current value, if one was set.
 */
class MutableValue<T : Any> : Observable<T>() {

    private val subject = BehaviorSubject.create<T>()

    /**
     * Null until the first set; assigning null throws, because the setter asserts non-null before
     * emitting.
     */
    var value: T?
        get() = subject.value
        set(value) = subject.onNext(value!!)

    /** Sets the value (the merged passcode consumer's name for it). */
    fun set(value: T) = subject.onNext(value)

    /** Sets the value (the merged passcode consumer's name for it). */
    fun post(value: T) = subject.onNext(value)

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }
}
