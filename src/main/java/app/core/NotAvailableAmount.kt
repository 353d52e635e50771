/*
 * Represents a missing amount that absorbs arithmetic: adding or subtracting anything returns
 * itself.
 */
package app.core

object NotAvailableAmount : Amount() {
    override fun plus(other: Amount): Amount {
        return this
    }

    override fun minus(other: Amount): Amount {
        return this
    }

    override fun toString() = "N/A"
}
