/*
 * Holds an error code and a message. Equality and hash use only errorCode, so two instances with
 * the same code but different messages are equal; DEFAULT and the no-argument constructor use
 * empty strings.
 */
package app.core

class OrderErrorData(val errorCode: String, val message: String) {
    companion object {
        val DEFAULT: OrderErrorData = OrderErrorData()
    }

    constructor(): this("", "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OrderErrorData;
        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        return errorCode.hashCode()
    }

    override fun toString(): String = "OrderErrorData(errorCode=$errorCode, message=$message)"
}
