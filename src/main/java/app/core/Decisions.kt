/*
 * Holds one shared noDecision sentinel, created on first access to Decisions.
 */
package app.core

object Decisions {
    val noDecision: Any = NamedSymbol("NO_DECISION")
}
