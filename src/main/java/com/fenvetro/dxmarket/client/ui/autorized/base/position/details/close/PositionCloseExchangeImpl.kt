package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.content.res.Resources
import app.core.AccountTileViewModel
import app.core.ActionConsumer
import app.core.BaseExchange
import app.core.ContextPositionPresenter
import app.core.DetailsChartHeaderSource
import app.core.DetailsHeaderSource
import app.core.LifecycleObservable
import app.core.MessageSource
import app.core.PositionCloseHandler
import app.core.PositionSizeViewModel
import app.core.ResultMapper
import app.core.SearchInputContract
import app.core.SelectorMapper
import app.core.StateMapper
import app.core.StatefulComponent
import app.core.TextViewState
import app.core.WatchlistContract
import app.core.emptyOptional
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

class PositionCloseExchangeImpl(
    val model: SearchInputContract,
    resources: Resources,
    provider: () -> Unit
) : BaseExchange(2), WatchlistContract {

    var pendingRequest: TextViewState? = null

    /**
     * Only a change of account as picked by ACCOUNT_SELECTOR re-runs the handler; the flatMap
     * keeps every inner stream, with no concurrency cap.
     */
    private val accountState = model.contextAccount.distinctUntilChanged(SelectorMapper.ACCOUNT_SELECTOR)
        .flatMap(PositionCloseHandler(this, 0), false, Int.MAX_VALUE)

    /**
     * Lazy because it reads interactor, which is assigned further down; a plain initializer would
     * run before interactor is set.
     */
    private val positionQuantity by lazy {
        val init = interactor.state.map(SelectorMapper.STATE_SELECTOR)
        val selectorState = model.positionState
        Observable.combineLatest(init, selectorState, StateMapper(this))
    }

    val actions: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * startWith gives combineLatest an empty value right away, so state can emit before the first
     * refresh.
     */
    private val orderState =
        actions.flatMap(PositionCloseHandler(this, 1), false, Int.MAX_VALUE).startWith(emptyOptional())

    override val interactor: PositionSizeViewModel = ContextPositionPresenter(model)


    val dataSource: DetailsHeaderSource = DetailsChartHeaderSource(
        ObservableMap(model.positionState, SelectorMapper.POSITION_SELECTOR),
        model.quotes
    )

    override fun getEffects(): DetailsHeaderSource = dataSource

    override val detailsProvider: StatefulComponent = AccountTileViewModel(
        model.positionState,
        model.contextAccount,
        resources
    )

    override val state: Observable<WatchlistContract.State>

    override val orderEditorStateObservable: Observable<MessageSource.Message2>

    init {
        // combineLatest waits for one value from each of the three sources; Idle is emitted first
        // so subscribers never start blank.
        val combined = Observable.combineLatest(
            accountState,
            positionQuantity,
            orderState,
            ResultMapper(provider)
        ).startWith(WatchlistContract.State.Idle).doOnNext(ActionConsumer(this))
        // State is wrapped in a lifecycle-aware observable, with handler 2 run on its lifecycle
        // events.
        state = LifecycleObservable(combined, Functions.emptyConsumer(), PositionCloseHandler(this, 2))
        orderEditorStateObservable = ObservableCreate(PositionCloseHandler(this, 3))
    }


    /**
     * Each call pushes one value through actions, starting a new order request inner stream.
     */
    override fun refresh() {
        actions.onNext(true)
    }

}
