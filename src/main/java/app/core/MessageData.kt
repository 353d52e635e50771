package app.core

/**
 * A message text together with its markup.
 */
data class MessageData(
    val message: String,
    val markup: List<MarkupSpan>
) {

    /**
     * Data which means there is no message.
     */
    companion object {
        /**
         * Comparing with this value tests for an empty message.
         */
        val NO_MESSAGE = MessageData("", emptyList())
    }
}
