package app.core

/**
 * The steps of the hash codes that value classes build field by field: each step adds a field's
 * hash to the running result and multiplies by the given factor.
 */
object HashUtils {

    /** Adds the hash of [value] (0 for null) to [result] and multiplies by [multiplier]. */
    @JvmStatic
    fun combine(value: Any?, result: Int, multiplier: Int): Int =
        (result + (value?.hashCode() ?: 0)) * multiplier

    /** Adds [hash] to [result], multiplies by [multiplier] and adds [last] unmultiplied. */
    @JvmStatic
    fun combine(result: Int, hash: Int, multiplier: Int, last: Int): Int =
        (result + hash) * multiplier + last
}
