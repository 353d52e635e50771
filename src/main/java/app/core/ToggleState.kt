package app.core

import io.reactivex.subjects.BehaviorSubject

class ToggleState(val model: ToggleModel, isEnabled: Boolean) {
    /** The quote and error listeners of this toggle; ListenerCancelAction's kinds 2 to 4 unregister them. */
    @JvmField val listeners = ListenerRegistry(1)

    /**
     * Holds the current enabled flag, starting from the constructor value.
     */
    val enabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(isEnabled)
}
