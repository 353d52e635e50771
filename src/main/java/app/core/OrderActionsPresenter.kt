package app.core

import kotlin.Unit
import android.content.res.Resources
import io.reactivex.Observable

class OrderActionsPresenter(
    positionData: Observable<PositionData>,
    resources: Resources,
    private val onPositionClick: Function1<PositionData, Unit>,
    private val onClose: ResultProvider<Unit>
) : ListEvent {

    override fun onAction(item: ListItem) {
        when (item) {
            is PositionAction -> onPositionClick.invoke(item.position)
            is CloseAction -> onClose.invoke()
        }
    }

    override fun getItems(): Observable<List<SelectorViewHolder.TextItem>> = items

    private sealed class ActionItem(
        title: CharSequence
    ) : SelectorViewHolder.TextItem(title, false)

    private class PositionAction(
        title: CharSequence, val position: PositionData
    ) : ActionItem(title)
    private class CloseAction(title: CharSequence) : ActionItem(title)

    /**
     * Section list is fixed, so items re-emit only when position data changes.
     */
    private val items = Observable.combineLatest(
        positionData,
        listOf<Section>(
            LoadingSection.instance,
            EmptySection.instance
        ).asObservable(),
        StateMapper(resources)
    )

    private sealed class Section
    /**
     * Private constructor plus companion instance keeps one shared object per section kind.
     */
    private class LoadingSection private constructor() : Section() {
        companion object {
            val instance = LoadingSection()
        }
    }
    private class EmptySection private constructor() : Section() {
        companion object {
            val instance = EmptySection()
        }
    }
}
