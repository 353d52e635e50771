/*
 * Wraps a Short but orders and prints it as an unsigned 16-bit value. Masking with 0xFFFF turns -1
 * into 65535, so it sorts above 32767.
 */
package app.core

class UnsignedShort(val value: Short) : Comparable<UnsignedShort> {
    override fun compareTo(other: UnsignedShort): Int {
        val thisValue = value.toInt() and 0xFFFF
        val otherValue = other.value.toInt() and 0xFFFF
        return thisValue.compareTo(otherValue)
    }

    override fun equals(other: Any?): Boolean {
        return other is UnsignedShort && this.value == other.value
    }

    override fun toString(): String {
        return (value.toInt() and 0xFFFF).toString()
    }

    /**
     * The signed value serves as the hash, which is enough because equals compares the raw shorts.
     */
    override fun hashCode(): Int {
        return value.toInt()
    }
}
