package app.core

/**
 * Submitting an alert moves the state between Idle, Loading, Loaded and Failed; reset goes back to
 * Idle.
 */
interface AlertStateStore {
    val state: Observable2<State>

    fun submitAlert(instrument: String, alertValue: String, condition: String)
    fun reset()
    fun observeEvents(): Observable2<ConfirmationState.Event>

    sealed class State {
        object Idle : State()
        object Loading : State()
        object Loaded : State()
        object Failed : State()
    }
}
