/*
 * Builds a position-size view state from two branches joined with combineLatest. The value branch
 * starts from the first size text in the model's position state. The options branch is rebuilt
 * whenever the position code changes, combined through PositionSizeHint with a stream created by
 * SymbolSearchEmitter. StateMapper turns the latest pair into each State, and no State is emitted
 * until both branches have produced a value. Typed input reaches inputSubject through
 * onLotSizeChanged.
 */
package app.core

import io.reactivex.functions.BiFunction
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableMap

internal class ContextPositionPresenter(@JvmField val model: SearchInputContract) : PositionSizeViewModel {

    /**
     * A PublishSubject, so input sent before anything subscribes is dropped and never replayed.
     */
    @JvmField val inputSubject = PublishSubject.create<String>()

    private val stateStream: Observable<PositionSizeViewModel.State>

    @JvmField var inputListener: PositionSizeViewModel.PositionSizeOptions? = null

    @JvmField var savedValue: String? = null

    init {
        // Only the first size text is used; SymbolSearchEmitter maps it to the value
        // stream.
        val values = ObservableMap(model.positionState, PositionSizeText)
            .take(1L)
            .flatMap(SymbolSearchEmitter(this, 0), false, Int.MAX_VALUE)
        val positionSizeOptions = Observable.combineLatest(
            model.positionState.distinctUntilChanged(Function<PositionData, String> { it.code }),
            ObservableCreate(SymbolSearchEmitter(this, 1)),
            PositionSizeHint
        )
        stateStream = Observable.combineLatest(
            values,
            positionSizeOptions,
            StateMapper(this) as BiFunction<String, PositionSizeViewModel.PositionSizeOptions, PositionSizeViewModel.State>
        )
    }

    override fun onLotSizeChanged(input: String) {
        inputSubject.onNext(input)
    }

    override val state: Observable<PositionSizeViewModel.State>
        get() = stateStream
}
