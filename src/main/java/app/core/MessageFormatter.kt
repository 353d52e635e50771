/*
 * Formats one message into displayable text on each call.
 */
package app.core

/**
 * Turns a server message and its markup into the text shown.
 */
interface MessageFormatter {
    fun format(data: MessageData): CharSequence
}
