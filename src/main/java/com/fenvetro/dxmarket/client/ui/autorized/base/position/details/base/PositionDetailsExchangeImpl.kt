/*
 * Turns a position stream and an account stream into the separate streams that a position details
 * screen binds to, and sends button actions back to callbacks supplied by the caller. Each exposed
 * stream is either positionObservable or accountObservable, mapped through a SelectorMapper
 * function and cast to the type its consumer expects. Only the card list combines both sources.
 * The primary and secondary actions pass currentItem to their callbacks and do nothing while it is
 * null, so it has to be set before those actions have any effect.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base

import android.content.res.Resources
import app.core.AccountTileViewModel
import app.core.CardContentMapper
import app.core.CardContentState
import app.core.MiniChartQuote
import app.core.DataStateProvider
import app.core.DetailsChartHeaderSource
import app.core.DetailsHeaderSource
import app.core.PositionDetailsExchange
import app.core.AccountData
import app.core.OrderInfo
import app.core.PositionData
import app.core.PositionFlags
import app.core.LossProfitStateProvider
import app.core.SelectorMapper
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import app.core.StatefulComponent
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class PositionDetailsExchangeImpl(
    private val onPrimaryAction: (PositionData) -> Unit,
    private val onSecondaryAction: (PositionData) -> Unit,
    private val refreshCallback: () -> Unit,

    val resources: Resources,
    private val accountObservable: Observable<AccountTO>,
    private val positionObservable: Observable<PositionTO>,
    quoteObservable: Observable<MiniChartQuote>
) : PositionDetailsExchange {
    /**
     * If a mapper returns a different type, cast makes the stream fail with ClassCastException
     * instead of dropping that item.
     */
    override val stateFlow: Observable<PositionFlags> =
        positionObservable.map(SelectorMapper.positionToFlags).cast(PositionFlags::class.java)

    /**
     * The instrument taken from each position is paired here with the quote stream, which is
     * passed through unmapped.
     */
    override val header: DetailsHeaderSource = DetailsChartHeaderSource(
        positionObservable.map(SelectorMapper.positionToInstrument).cast(OrderInfo::class.java),
        quoteObservable
    )

    override val headerComponent: StatefulComponent =
        AccountTileViewModel(
            positionObservable.map(SelectorMapper.positionToDetails).cast(PositionData::class.java),
            accountObservable.map(SelectorMapper.accountToData).cast(AccountData::class.java),
            resources
        )

    override val actions: DataStateProvider =
        LossProfitStateProvider(
            positionObservable.map(SelectorMapper.positionToProtectionDetails).cast(DetailsProtectionView.ProtectionStateContent::class.java)
        )

    override fun primaryAction() {
        // While currentItem is null the callback is not called, so a tap does nothing.
        currentItem?.let(onPrimaryAction::invoke)
    }

    override fun secondaryAction() {
        currentItem?.let(onSecondaryAction::invoke)
    }

    override fun refresh() {
        refreshCallback.invoke()
    }

    // Built on first access from the latest position paired with the latest account
    override val listOfCardContentState: Observable<ArrayList<CardContentState>> by lazy {
        // combineLatest emits nothing until both sources have emitted once. After that it emits
        // again on every update from either source, so each new position is shown with the last
        // account seen.
        Observables.combineLatest(positionObservable, accountObservable)
            .map(CardContentMapper(this))
    }

    /**
     * Both actions read this field, but nothing in this class assigns it.
     */
    internal var currentItem: PositionData? = null
}
