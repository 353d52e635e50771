/*
 * Value holder for a triggered alert, with equality, hashing and text built from all three fields.
 */
package app.core

class AlertData(
    val alertId: Long,
    val condition: String,
    val triggeringTimestamp: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertData) return false

        if (alertId != other.alertId) return false
        if (condition != other.condition) return false
        if (triggeringTimestamp != other.triggeringTimestamp) return false

        return true
    }

    /**
     * Combines the three field hashes with multiplier 31 in declaration order, matching equals, so
     * equal alerts hash alike.
     */
    override fun hashCode(): Int {
        var result = alertId.hashCode()
        result = 31 * result + condition.hashCode()
        result = 31 * result + triggeringTimestamp.hashCode()
        return result
    }

    override fun toString(): String =
        "AlertData(alertId=$alertId, condition=$condition, triggeringTimestamp=$triggeringTimestamp)"
}
