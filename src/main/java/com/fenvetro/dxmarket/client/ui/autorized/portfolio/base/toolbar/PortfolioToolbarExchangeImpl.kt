/*
 * Routes toolbar commands to the orders section when the page subject holds Idle and to the
 * positions section when it holds Closed. Each section has its own view-mode controller, built
 * from the preferences with mode 1 for positions and 0 for orders, and its own expand/collapse
 * holder. The toolbar and expand/collapse streams are re-derived through switchMap whenever the
 * page changes, so showIdle and showClosed retarget both streams and all commands.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.toolbar

import app.core.EventsScreenContract
import app.core.PortfolioState
import app.core.PortfolioStateMapper
import app.core.PortfolioToolbarPresenter
import app.core.PreferencesViewModeExchange
import app.core.StatefulViewModel
import app.core.ValueProvider2
import app.core.ViewStateHolder
import app.core.WatchlistController
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PortfolioToolbarExchangeImpl(
    private val userPreferencesModel: ValueProvider2,
    val selectedAccountToolbarExchange: StatefulViewModel,
    val positionsExpandedState: Observable<Boolean>,
    val ordersExpandedState: Observable<Boolean>
) : EventsScreenContract {

    val positionsExpandCollapseExchange: PortfolioState by lazy { ViewStateHolder() }
    val ordersExpandCollapseExchange: PortfolioState by lazy { ViewStateHolder() }

    /**
     * Starts at Closed, so before any show call every command acts on the positions section.
     */
    private val page: BehaviorSubject<EventsScreenContract.ViewEffect> =
        BehaviorSubject.createDefault(EventsScreenContract.ViewEffect.Closed)
    private val positionsViewModeExchange: WatchlistController by lazy {
        PreferencesViewModeExchange(
            userPreferencesModel,
            1
        )
    }
    private val ordersViewModeExchange: WatchlistController by lazy {
        PreferencesViewModeExchange(
            userPreferencesModel,
            0
        )
    }

    /**
     * page is initialised above, so it already exists when this runs; placing these declarations
     * before page would fail during construction. On each new page, switchMap drops the mapper
     * stream built for the previous page.
     */
    override val state: Observable<PortfolioToolbarPresenter.ToolbarState> =
        page.switchMap(PortfolioStateMapper<PortfolioToolbarPresenter.ToolbarState>(this, 0))
    /**
     * Mapper selector 1 is used for expand/collapse states and 0 above for toolbar states, each
     * typed accordingly.
     */
    private val expandCollapseState: Observable<PortfolioState.ExpandCollapseState> =
        page.switchMap(PortfolioStateMapper<PortfolioState.ExpandCollapseState>(this, 1))


    override fun getExpandCollapseState(): Observable<PortfolioState.ExpandCollapseState> = expandCollapseState

    /**
     * Any page value other than Idle or Closed leaves both controllers untouched; the first call
     * also creates the chosen controller.
     */
    override fun refreshViewMode() {
        when (page.value) {
            is EventsScreenContract.ViewEffect.Idle -> ordersViewModeExchange.refresh()
            is EventsScreenContract.ViewEffect.Closed -> positionsViewModeExchange.refresh()
            else -> {}
        }
    }

    override fun refreshSelectedAccount() {
        selectedAccountToolbarExchange.refresh()
    }

    override fun closeViewMode() {
        when (page.value) {
            is EventsScreenContract.ViewEffect.Idle -> ordersViewModeExchange.close()
            is EventsScreenContract.ViewEffect.Closed -> positionsViewModeExchange.close()
            else -> {}
        }
    }

    override fun getOrdersViewMode(): WatchlistController = ordersViewModeExchange

    /**
     * The expand/collapse holders are created on first use, and only the holder of the current
     * page receives the command.
     */
    override fun expandCurrentSection() {
        when (page.value) {
            is EventsScreenContract.ViewEffect.Idle -> ordersExpandCollapseExchange.expand()
            is EventsScreenContract.ViewEffect.Closed -> positionsExpandCollapseExchange.expand()
            else -> {}
        }
    }

    override fun collapseCurrentSection() {
        when (page.value) {
            is EventsScreenContract.ViewEffect.Idle -> ordersExpandCollapseExchange.collapse()
            is EventsScreenContract.ViewEffect.Closed -> positionsExpandCollapseExchange.collapse()
            else -> {}
        }
    }

    /**
     * page has no distinct filter, so emitting the same page again still restarts both switchMap
     * streams.
     */
    override fun showIdle() {
        page.onNext(EventsScreenContract.ViewEffect.Idle)
    }

    override fun showClosed() {
        page.onNext(EventsScreenContract.ViewEffect.Closed)
    }

    /**
     * Returns the lazily built controller, creating it on first call.
     */
    override fun getPositionsViewMode(): WatchlistController = positionsViewModeExchange
}
