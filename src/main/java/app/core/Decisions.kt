package app.core

object Decisions {
    /**
     * Sentinel value meaning no decision has been made.
     */
    val noDecision: Any = f80("NO_DECISION")
}
