package app.core

@JvmInline
value class UnsignedInt(private val value: Int) : Comparable<UnsignedInt> {
    // Flipping the sign bit turns the unsigned order into the signed one
    override fun compareTo(other: UnsignedInt): Int = (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)

    override fun toString(): String {
        // Masking to 32 bits prints the unsigned value, so -1 prints as 4294967295.
        val i = value.toLong() and 0xFFFF_FFFF

        return i.toString()
    }
}
