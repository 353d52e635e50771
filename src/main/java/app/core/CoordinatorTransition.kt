package app.core

/**
 * Hands the result of a nested flow to the flow that hosts it.
 */
typealias CoordinatorTransition<T> = (T) -> kotlin.Unit
