/*
 * Feeds a selectable text list for a position. Items come from combining the position stream with
 * a fixed two-section list through StateMapper. Selecting an item dispatches by its subtype to the
 * position-click callback or the close callback.
 */
package app.core

import io.reactivex.functions.BiFunction
import kotlin.Unit
import android.content.res.Resources
import io.reactivex.Observable

class PositionCloseSelectorExchangeImpl(
    positionData: Observable<PositionData>,
    resources: Resources,
    private val onPositionClick: Function1<PositionData, Unit>,
    private val onClose: ResultProvider<Unit>
) : SelectableItemList {

    /**
     * Items that are neither action subtype are ignored, since the when has no else branch.
     */
    override fun select(item: TextItemViewHolder.TextItem) {
        when (item) {
            is PositionAction -> onPositionClick.invoke(item.position)
            is CloseAction -> onClose.invoke()
        }
    }

    /**
     * items is declared further down but is initialized during construction, before any caller can
     * reach this method.
     */
    override fun observeItems(): Observable<List<TextItemViewHolder.TextItem>> = items

    /**
     * Sealed, so the two subclasses below are the only actions select has to handle; each passes
     * false as TextItem's second argument.
     */
    sealed class ActionItem(
        title: CharSequence
    ) : TextItemViewHolder.TextItem(title, false)

    class PositionAction(
        title: CharSequence, val position: PositionData
    ) : ActionItem(title)
    class CloseAction(title: CharSequence) : ActionItem(title)

    /**
     * Section list is fixed, so items re-emit only when position data changes.
     */
    private val items = Observable.combineLatest(
        positionData,
        Observable.just(listOf<Section>(
            LoadingSection.instance,
            EmptySection.instance
        )),
        StateMapper(resources) as BiFunction<PositionData, List<Section>, List<TextItemViewHolder.TextItem>>
    )

    sealed class Section
    /**
     * Private constructor plus companion instance keeps one shared object per section kind.
     */
    class LoadingSection private constructor() : Section() {
        companion object {
            val instance = LoadingSection()
        }
    }
    class EmptySection private constructor() : Section() {
        companion object {
            val instance = EmptySection()
        }
    }
}
