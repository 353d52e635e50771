/*
 * Sealed: a when over Off and On needs no else branch.
 */
package app.core

/**
 * The id is passed to the base constructor but not stored as a property.
 */
sealed class ToggleOnOffState(id: Int) {
    class Off(id: Int) : ToggleOnOffState(id)
    class On(id: Int) : ToggleOnOffState(id)
}
