package app.core

object CompletionStates {
    val completingAlready = TextHolder("COMPLETING_ALREADY")

    val completingWaitingChildren = TextHolder("COMPLETING_WAITING_CHILDREN")

    val completingRetry = TextHolder("COMPLETING_RETRY")

    val tooLateToCancel = TextHolder("TOO_LATE_TO_CANCEL")

    val sealed = TextHolder("SEALED")

    val booleanFalse = EmptyState(false)
    val booleanTrue = EmptyState(true)

    /**
     * Returns the wrapped state of a [DataHolder] when present, otherwise the state itself.
     */
    fun unwrap(state: Any?): Any? = if (state is DataHolder) state.data ?: state else state
}
