/*
 * Each instance is its own marker; the stored name only shapes toString.
 */
package app.core

/**
 * A unique marker value (kotlinx.coroutines' internal Symbol): compared by identity, shown by its
 * name in angle brackets.
 */
class NamedSymbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
