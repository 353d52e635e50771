/*
 * Wraps a Long read as unsigned and compares and prints it that way, so -1 sorts above every other
 * value and prints as 18446744073709551615.
 */
package app.core

data class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {

    override fun compareTo(other: UnsignedLong): Int = java.lang.Long.compareUnsigned(value, other.value)

    override fun toString(): String {
        return value.toULong().toString()
    }
}
