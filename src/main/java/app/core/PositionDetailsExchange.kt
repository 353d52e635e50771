/*
 * The position details screen subscribes to these streams for flags, header, actions and cards. It
 * forwards its two buttons to primaryAction and secondaryAction and calls refresh to reload.
 */
package app.core

import io.reactivex.Observable

/**
 * What the position details screen shows and does: the chart header, the title block, the
 * protection (stop loss / take profit), the cards and which buttons are enabled; modify, close and
 * close-by act on the position last shown.
 */
interface PositionDetailsExchange {
    val stateFlow: Observable<PositionFlags>
    val header: DetailsHeaderSource
    val headerComponent: StatefulComponent
    val actions: DataStateProvider
    val listOfCardContentState: Observable<ArrayList<CardContentState>>

    fun primaryAction()

    fun secondaryAction()

    fun refresh()
}
