/*
 * Immutable value for the size, price and profit/loss title and value texts of a row, with
 * equality, hashing and text form over all six fields.
 */
package app.core

class TitleContent (
    val sizeValue: TextViewState,
    val sizeTitle: TextViewState,
    val priceValue: FormattedPrice,
    val priceTitle: CharSequence,
    val plValue: TextViewState,
    val plTitle: CharSequence
) {

    /**
     * Two instances are equal only when all six fields are equal. TextViewState fields compare by
     * their label lists.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleContent) return false

        if (sizeValue != other.sizeValue) return false
        if (sizeTitle != other.sizeTitle) return false
        if (priceValue != other.priceValue) return false
        if (priceTitle != other.priceTitle) return false
        if (plValue != other.plValue) return false
        if (plTitle != other.plTitle) return false

        return true
    }

    /**
     * Combines the six field hashes in declaration order with multiplier 31, matching the fields
     * used by equals.
     */
    override fun hashCode(): Int {
        var result = sizeValue.hashCode()
        result = 31 * result + sizeTitle.hashCode()
        result = 31 * result + priceValue.hashCode()
        result = 31 * result + priceTitle.hashCode()
        result = 31 * result + plValue.hashCode()
        result = 31 * result + plTitle.hashCode()
        return result
    }

    /**
     * Lists every field by name, for logging and debugging.
     */
    override fun toString(): String =
        "TitleContent(sizeValue=$sizeValue, sizeTitle=$sizeTitle, priceValue=$priceValue, priceTitle=$priceTitle, plValue=$plValue, plTitle=$plTitle)"
}
