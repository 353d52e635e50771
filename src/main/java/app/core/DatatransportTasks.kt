/*
 * Declares holders whose public fields expose a collection, an event store, a work scheduler, a
 * synchronization guard, a metadata pair and a reference for another dispatcher to read. None has
 * behaviour of its own beyond CacheStore's abstract flush and the generated members of the data
 * class.
 */
package app.core

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.concurrent.atomic.AtomicReference

/*
 * The owners of SwitchingAdapter's datatransport and firebase-components kinds, with the members
 * those kinds read (the served libraries keep them private): its kinds 23 and 24 clear and flush a
 * store, 25 schedules every active context again (in the critical section of the dispatcher guard
 * that TaskRunnable's task 12 enters), 28 collects an event's metadata, 29 keeps the
 * value a deferred provider hands on.
 */
class UploadScheduler(@JvmField val eventStore: MutableCollection<*>)

interface CacheStore {
    fun flush(): Any?
}

/**
 * JvmField exposes these three as plain Java fields rather than getters, which is how Java callers
 * reach them directly.
 */
class ContextScheduler(
    @JvmField val store: EventStore,
    @JvmField val scheduler: WorkScheduler,
    @JvmField val dispatcher: SynchronizationGuard,
)

/**
 * As a data class, two entries with the same key and value compare equal and share a hash code.
 */
data class EventMetadata(val key: String, val value: String)

class DeferredHolder(@JvmField val valueRef: AtomicReference<Any?>)
