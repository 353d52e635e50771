/*
 * Drives the close-position screen by joining three streams into one WatchlistContract state: the
 * context account's view state, the entered position quantity, and the result of the latest close
 * request. refresh pushes into actions, which PositionCloseHandler kind 1 turns into an editor
 * result. Failures in that result are also sent to refusals, which orderEditorStateObservable
 * merges with the stream built by handler kind 3. Subscribing to state runs ActionConsumer on this
 * object, and disposing it runs handler kind 2, so the subscription's lifetime drives those side
 * effects.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import app.core.ActionConsumer
import android.content.res.Resources
import app.core.AccountTileViewModel
import app.core.AccountData
import app.core.ContextPositionPresenter
import app.core.DetailsChartHeaderSource
import app.core.DetailsHeaderSource
import app.core.ErrorSnackbarMessage
import app.core.OrderEditorRequester
import app.core.OrderInfo
import app.core.PositionCloseHandler
import app.core.PositionData
import app.core.StateMapper
import io.reactivex.functions.BiFunction
import app.core.PositionSizeViewModel
import app.core.TripleFunction
import io.reactivex.functions.Function3
import app.core.SearchInputContract
import app.core.RxOptional
import app.core.StatefulComponent
import app.core.TextMessage
import app.core.TextViewState
import app.core.WatchlistContract
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.functions.Function
import app.core.PositionCloseCallbacks

class PositionCloseExchangeImpl(
    @JvmField val model: SearchInputContract,
    resources: Resources,
    provider: () -> Unit
) : WatchlistContract {

    var pendingRequest: TextViewState? = null

    /** MultiActionListener's kind 11: the close callbacks registered, and the last result replayed to a new one. */
    val callbacks = PositionCloseCallbacks()
    var lastResult: Any? = null

    /**
     * Only a change of account id passes through, so re-emitting the same account does not restart
     * the handler's inner stream; results arrive on the Android main thread.
     */
    private val accountState = model.contextAccount.distinctUntilChanged(Function<AccountData, Int> { it.id })
        .flatMap(PositionCloseHandler<AccountData, Observable<TextViewState>>(this, 0), false, Int.MAX_VALUE).observeOn(AndroidSchedulers.mainThread())

    /**
     * This is lazy so that interactor, assigned at its own declaration below, is read only when
     * init first uses this value; an eager initializer would run before that assignment and see it
     * unset.
     */
    private val positionQuantity by lazy {
        val init = interactor.state.map { it.positionSize }
        val selectorState = model.positionState
        Observable.combineLatest(init, selectorState, StateMapper(this) as BiFunction<String, PositionData, String>)
    }

    val actions: PublishSubject<Boolean> = PublishSubject.create()

    /** The server's refusals of the close, shown as the order editor shows a refusal. */
    private val refusals: PublishSubject<TextMessage> = PublishSubject.create()

    /**
     * startWith gives combineLatest in init a first value, an empty optional, so state can emit
     * before the user ever confirms. Each refresh adds an inner stream, and an error from any of
     * them ends this one.
     */
    private val orderState =
        actions.flatMap(PositionCloseHandler<Boolean, Observable<RxOptional<OrderEditorRequester.EditorResult>>>(this, 1), false, Int.MAX_VALUE).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (it.value as? OrderEditorRequester.EditorResult.Failure)?.let { refusal -> refusals.onNext(ErrorSnackbarMessage(refusal.message)) } }
            .startWith(RxOptional(null))

    override val interactor: PositionSizeViewModel = ContextPositionPresenter(model)


    val dataSource: DetailsHeaderSource = DetailsChartHeaderSource(
        ObservableMap(model.positionState, Function<PositionData, OrderInfo> { it.instrument }),
        model.quotes
    )

    override fun getEffects(): DetailsHeaderSource = dataSource

    override val detailsProvider: StatefulComponent = AccountTileViewModel(
        model.positionState,
        model.contextAccount,
        resources
    )

    override val state: Observable<WatchlistContract.State>

    override val orderEditorStateObservable: Observable<TextMessage>

    init {
        // combineLatest emits only after all three sources have emitted once, and Idle is what
        // subscribers see until then.
        val combined = Observable.combineLatest(
            accountState,
            positionQuantity,
            orderState,
            TripleFunction(provider) as Function3<TextViewState, String, RxOptional<OrderEditorRequester.EditorResult>, WatchlistContract.State>
        ).startWith(WatchlistContract.State.Idle).doOnSubscribe(ActionConsumer(this))
        state = combined.doOnLifecycle(Functions.emptyConsumer(), PositionCloseHandler<Any, Any>(this, 2))
        orderEditorStateObservable = ObservableCreate(PositionCloseHandler<Any, Any>(this, 3)).mergeWith(refusals)
    }


    override fun refresh() {
        actions.onNext(true)
    }

}
