package app.core

/**
 * Reports through an observable stream whether the holder is loading or ready.
 */
interface StateHolder5 {
    val state: Observable2<State>

    sealed class State {
        object Loading : State()
        object Ready : State()
    }
}
