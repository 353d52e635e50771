package app.core

import kotlin.Unit
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

/**
 * Turns list item clicks into screen state callbacks and exposes the mapped item list built from
 * the incoming chart params.
 */
class ActionMapper(
    events: Observable<ChartParamsData>,
    private val onAction: (ScreenState) -> Unit
) : ItemListSource {
    private val events: Observable<List<ScreenStateItem>> = ObservableMap(events, StateMapper(this))

    override fun dispatch(action: ListAction) {
        // The cast throws ClassCastException if any other ListAction type is dispatched; every
        // ScreenStateItem subtype maps one-to-one to a ScreenState.
        val event = when (action as ScreenStateItem) {
            is ScreenStateItem.Loading -> ScreenState.Loading
            is ScreenStateItem.Refreshing -> ScreenState.Refreshing
            is ScreenStateItem.Completed -> ScreenState.Completed
            is ScreenStateItem.Pending -> ScreenState.Pending
            is ScreenStateItem.Ready -> ScreenState.Ready
            is ScreenStateItem.Expired -> ScreenState.Expired
            is ScreenStateItem.Blocked -> ScreenState.Blocked
            is ScreenStateItem.Cancelled -> ScreenState.Cancelled
        }
        onAction.invoke(event)
    }

    override fun observeItems(): Observable<List<ScreenStateItem>> {
        return events
    }
}
