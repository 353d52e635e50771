package app.core

import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

/**
 * Builds the position size state from the context position and the user's size input.
 */
internal class ContextPositionPresenter(val model: ContextPositionInteractor) : PositionSizeViewModel {

    val inputSubject = PublishSubject<String>()

    private val stateStream: Observable<PositionSizeViewModel.PositionSizeState>

    var inputListener: PositionSizeViewModel.PositionSizeOptions? = null

    var savedValue: String? = null

    init {
        // Only the first margin value is used; SavedSizeFunction mode 0 maps it to the value
        // stream.
        val values = ObservableMap(model.contextPosition, SelectorMapper.positionDataToMargin)
            .take(1L)
            .flatMap(SavedSizeFunction(this, 0), false, Int.MAX_VALUE)
        // distinctUntilChanged on the position key rebuilds options only when the selected
        // position changes, not on every data update.
        val positionSizeOptions = Observable.combineLatest(
            model.contextPosition.distinctUntilChanged(SelectorMapper.positionDataToKey),
            ObservableCreate(SavedSizeFunction(this, 1)),
            CombinerFunction.POSITION_OPTIONS
        )
        // Emits nothing until both the values and the options have emitted at least once.
        stateStream = Observable.combineLatest(
            values,
            positionSizeOptions,
            StateMapper(
                this
            )
        )
    }

    /**
     * Raw text is forwarded unparsed; any validation happens downstream.
     */
    override fun onLotSizeChanged(input: String) {
        inputSubject.onNext(input)
    }

    override fun getState(): Observable<PositionSizeViewModel.PositionSizeState> {
        return stateStream
    }
}
