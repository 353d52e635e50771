package app.core

/**
 * The id is passed to the base constructor but not stored as a property.
 */
sealed class ToggleState(id: Int) {
    class Off(id: Int) : ToggleState(id)
    class On(id: Int) : ToggleState(id)
}
