/*
 * Marks a UI action as either dismiss or confirm, usable as a Tag.
 */
package app.core

sealed class UiAction : Tag {
    object Dismiss : UiAction()
    object Confirm : UiAction()
}
