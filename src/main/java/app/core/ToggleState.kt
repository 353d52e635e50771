package app.core

import io.reactivex.subjects.BehaviorSubject

class ToggleState(val model: ToggleModel, isEnabled: Boolean) {
    /**
     * Holds the current enabled flag, starting from the constructor value.
     */
    val enabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(isEnabled)
}
