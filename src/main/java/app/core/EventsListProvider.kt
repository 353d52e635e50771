package app.core

import kotlin.Unit
import android.content.res.Resources
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

internal class EventsListProvider(eventSource: Observable<EventSource.Response2>,
                                  onTimeChanged: (Long) -> Unit,
                                  val resources: Resources) : ItemsSource {

    /**
     * Each response also feeds time changes back through onTimeChanged.
     */
    private val items = AuthorizedScopes.withRetry(ObservableMap(eventSource, RequestEmitter(onTimeChanged, this)))

    override fun getItems(): Observable<List<TextMessage>> = items
}
