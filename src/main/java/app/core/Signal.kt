/*
 * Defines five singleton signal cases under a sealed class.
 */
package app.core

sealed class Signal {
    object Epsilon : Signal()
    object Alpha : Signal()
    object Beta : Signal()
    object Gamma : Signal()
    object Delta : Signal()
}
