/*
 * A Counter that starts at initial and changes only through setValue or the public field; both
 * getters return the same value.
 */
package app.core

class MutableCounter(
    val initial: Int,
) : Counter {

    @JvmField
    var value: Int = initial

    override fun getValue(): Int {
        return value
    }

    fun value(): Int = value

    fun setValue(newValue: Int) {
        value = newValue
    }
}
