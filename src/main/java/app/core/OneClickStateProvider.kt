package app.core

import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.plugins.RxJavaPlugins

/**
 * Exposes the one-click trading switch as a boolean stream.
 */
class OneClickStateProvider(oneClickOrderTradingModel: OneClickOrderTradingModel) : BooleanFlowProvider {
    /**
     * Built once, as Observable.create builds it, so every subscriber gets the same stream object.
     */
    private val oneClickState: Observable<Boolean> =
        RxJavaPlugins.onAssembly(ObservableCreate(SwitchingAdapter(oneClickOrderTradingModel) as ObservableOnSubscribe<Boolean>))

    override fun getBooleanFlow(): Observable<Boolean> = oneClickState
}
