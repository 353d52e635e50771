package app.core

/**
 * SAM interface that provides a title for [MessageData].
 */
fun interface SymbolTitleFormatter {

    /**
     * The result is a CharSequence, so styled text may be returned.
     */
    fun format(messageData: MessageData): CharSequence
}
