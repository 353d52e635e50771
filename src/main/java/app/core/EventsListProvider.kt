/*
 * Maps event responses to text messages through RequestEmitter, which also receives the
 * time-change callback and this provider, and wraps the result with withRetry.
 */
package app.core

import kotlin.Unit
import android.content.res.Resources
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

class EventsListProvider(eventSource: Observable<EventSource.Response2>,
                                  onTimeChanged: (Long) -> Unit,
                                  val resources: Resources) : ItemsSource {

    /**
     * Built once, so every getItems call returns the same stream.
     */
    private val items = ObservableMap(eventSource, RequestEmitter(onTimeChanged, this)).withRetry()

    override fun getItems(): Observable<List<TextMessage>> = items
}
