/*
 * Parses a string as a signed decimal Int, returning null instead of throwing for empty input, a
 * lone sign, a non-digit or overflow.
 */
package q

internal open class id1 : hd1() {

    companion object {

        @JvmStatic
        fun String.A(): Int? {
            zn.b(10)

            if (isEmpty()) return null

            var index = 0
            val multmin: Int
            val limit: Int
            var result = 0
            var isNegative = false
            val firstChar = this[0]
            if (firstChar < '0') { // Possible sign "+" or "-"
                if (length == 1) return null // "+" or "-"
                when (firstChar) {
                    '-' -> {
                        isNegative = true
                        limit = Int.MIN_VALUE
                    }
                    '+' -> {
                        isNegative = false
                        limit = -Int.MAX_VALUE
                    }
                    else -> return null
                }
                index++
            } else {
                isNegative = false
                limit = -Int.MAX_VALUE
            }
            // Digits are subtracted into a negative total so that Int.MIN_VALUE fits; multmin and
            // limit stop the multiply and the subtract before either can overflow.
            multmin = limit / 10
            while (index < length) {
                val digit = Character.digit(this[index++], 10)
                if (digit < 0 || result < multmin) {
                    return null
                }
                result *= 10
                // Example: for "2147483648" the last step has a result of -2147483640, which is
                // below limit+8 = -2147483639, so null comes back.
                if (result < limit + digit) {
                    return null
                }
                result -= digit
            }
            return if (isNegative) result else -result
        }
    }
}
