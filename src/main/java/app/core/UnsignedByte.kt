/*
 * Wraps a byte and compares and prints it as unsigned. Byte -1 sorts above 127 and prints as 255.
 */
package app.core

class UnsignedByte(val value: Byte) : Comparable<UnsignedByte> {

    override fun equals(other: Any?): Boolean = other is UnsignedByte && value == other.value

    override fun hashCode(): Int = value.toInt()

    override fun compareTo(other: UnsignedByte): Int =
        (value.toInt() and 0xFF).compareTo(other.value.toInt() and 0xFF)

    override fun toString(): String = (value.toInt() and 0xFF).toString()
}
