/*
 * Presents a CharSequence as a Sequence of its characters that can be iterated more than once.
 */
package app.core

internal class CharSequenceIterable(private val sequence: CharSequence) : Sequence<Char> {
    override fun iterator(): Iterator<Char> = sequence.iterator()
}
