/*
 * Each state is a data class carrying a height, so two states of the same kind with the same
 * height compare equal.
 */
package app.core

/**
 * Whether the soft keyboard is up, with the height of the window part it covers.
 */
sealed class KeyboardState {
    abstract val height: Int

    data class Initial(override val height: Int) : KeyboardState()
    data class Shown(override val height: Int) : KeyboardState()
    data class Hidden(override val height: Int) : KeyboardState()
}
