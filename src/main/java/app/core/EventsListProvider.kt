package app.core

import kotlin.Unit
import android.content.res.Resources
import app.core.lm0
import app.core.rl0

internal class EventsListProvider(eventSource: rl0<EventSource.Response2>,
                                  onTimeChanged: (Long) -> Unit,
                                  private val resources: Resources) : ItemsSource {

    /**
     * Each response also feeds time changes back through onTimeChanged.
     */
    private val items = AuthorizedScopes.withRetry(lm0(eventSource, RequestEmitter(onTimeChanged, this)))

    override val dataProvider: rl0<List<MessageDisplay.Message2>>
        get() = items
}
