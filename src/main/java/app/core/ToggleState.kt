package app.core

class ToggleState(val model: ToggleModel, isEnabled: Boolean) {
    /**
     * Holds the current enabled flag, starting from the constructor value.
     */
    val enabledSubject: StateSubject<Boolean> = StateSubject.of(isEnabled)
}
