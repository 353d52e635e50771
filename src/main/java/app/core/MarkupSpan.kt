package app.core

/**
 * One markup entry of a message: the key of what it marks and the character range [from, to).
 */
data class MarkupSpan(val key: String, val from: Int, val to: Int)
